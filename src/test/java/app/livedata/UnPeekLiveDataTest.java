/*
 * Checks, inside an activity built by Robolectric, that observing an UnPeekLiveData through
 * observeInActivity and then calling setValue hands that one value to the observer. The observer
 * records into a list, so the assertion sees both the value and that it came exactly once.
 */
package app.livedata;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UnPeekLiveDataTest {
    /** A plain instance observed in an activity hands it the value set afterwards. */
    @Test
    public void aPlainInstanceObservedInAnActivityGetsTheValueSet() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UnPeekLiveData<String> data = new UnPeekLiveData<>();
        List<String> seen = new ArrayList<>();
        data.observeInActivity(activity, seen::add);
        data.setValue("ready");
        assertEquals(List.of("ready"), seen);
    }
}
