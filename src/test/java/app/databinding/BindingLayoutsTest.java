package app.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.develop.DataBinderMapperImpl;
import com.lorsavio.meet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout the app's binding mapper knows inflates into its binding class, and the binding
 * finds each view it maps (a missing view or one of the wrong type fails its constructor).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        SparseIntArray layouts = DataBinderMapperImpl.layoutIds;
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            String name = context.getResources().getResourceEntryName(layout);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), true);
                if (binding == null || binding.getRoot() == null) {
                    failures.add(name + ": no binding");
                }
            } catch (Throwable t) {
                failures.add(name + ": " + t);
            }
        }
        assertTrue(layouts.size() + " layouts, failing:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** The views a binding hands its callers (public final View fields) are all found in its layout. */
    @Test
    public void everyBoundViewIsFound() throws IllegalAccessException {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        SparseIntArray layouts = DataBinderMapperImpl.layoutIds;
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            String name = context.getResources().getResourceEntryName(layout);
            ViewDataBinding binding;
            try {
                binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), true);
            } catch (Throwable t) {
                continue; // reported by everyMappedLayoutInflatesIntoItsBinding
            }
            if (binding == null) continue;
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class && c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isPublic(m) || !Modifier.isFinal(m) || Modifier.isStatic(m)) continue;
                    if (!android.view.View.class.isAssignableFrom(f.getType())) continue;
                    if (f.get(binding) == null) failures.add(name + ": " + c.getSimpleName() + "." + f.getName());
                }
            }
        }
        assertTrue("views not found:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
