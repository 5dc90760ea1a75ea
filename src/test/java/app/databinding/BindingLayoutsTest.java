/*
 * Walks every layout id in DataBinderMapperImpl.layoutIds, inflates each inside a real
 * FragmentActivity and collects failures instead of stopping at the first, so one run reports
 * every broken layout. A layout fails if inflation throws, gives no binding or root, or leaves any
 * public final instance View field on the binding's class chain null. The class-level hooks start
 * StandInServer and reset Glide's view tag around the run, since App's start-up runs in this
 * test's application.
 */
package app.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.develop.DataBinderMapperImpl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.pelrito.meet.App;
import com.pelrito.meet.AppStartTest;
import com.pelrito.meet.biz.strategy.StrategyManager;
import standin.StandInServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout the app's binding mapper knows inflates into its binding class, and the binding
 * finds each view it maps (a missing view or one of the wrong type fails its constructor).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as on a device: decoding a missing image gives null, not an exception
public class BindingLayoutsTest {
    /**
     * Static because it is started once for the whole class in startServer and stopped in
     * stopServer.
     */
    private static StandInServer server;

    /** The views read App's state, so App starts (against the stand-in server), as in a fresh process. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Reset before as well as after, so App's start-up can name Glide's view tag even if
        // earlier tests in the same process made Glide requests.
        AppStartTest.forgetGlideViewRequests();
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppStartTest.forgetGlideViewRequests();
        server.stop();
    }

    /** Each layout inflates into its binding, and the views a binding hands its callers (public final View fields) are found. */
    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithEveryBoundView() throws IllegalAccessException {
        // In an activity, as the app inflates them: a FragmentContainerView needs the activity's fragment manager.
        ((App) RuntimeEnvironment.getApplication()).setLastState(0);
        StrategyManager.getInstance().getStrategy(); // the live screens' widgets read it, loaded by then
        Context context = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only the keys, the layout resource ids, are used; the values are ignored.
        SparseIntArray layouts = DataBinderMapperImpl.layoutIds;
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            String name = context.getResources().getResourceEntryName(layout);
            ViewDataBinding binding;
            try {
                // Attaching to a fresh FrameLayout gives each root a parent; catching Throwable
                // also records Errors, so one bad layout does not end the loop.
                binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), true);
            } catch (Throwable t) {
                failures.add(name + ": " + t);
                continue;
            }
            if (binding == null || binding.getRoot() == null) {
                failures.add(name + ": no binding");
                continue;
            }
            // Walks from the generated binding class up through its superclasses, stopping before
            // ViewDataBinding, because the view fields may be declared on a superclass rather than
            // on the concrete class.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class && c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Only public final instance fields count, the views a binding exposes;
                    // private and static fields are skipped.
                    if (!Modifier.isPublic(m) || !Modifier.isFinal(m) || Modifier.isStatic(m)) continue;
                    if (!android.view.View.class.isAssignableFrom(f.getType())) continue;
                    if (f.get(binding) == null) failures.add(name + ": view not found: " + c.getSimpleName() + "." + f.getName());
                }
            }
        }
        // The message gives the layout count and each failure on its own line, so one failing run
        // lists them all.
        assertTrue(layouts.size() + " layouts, failing:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
