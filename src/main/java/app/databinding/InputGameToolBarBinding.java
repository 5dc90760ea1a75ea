/*
 * Declares the view fields and two bindable variables of the game input toolbar layout for a
 * generated subclass to fill. The constructor takes fourteen views already resolved by the
 * subclass and looks up six more by id on the root. setToolBar and setViewModel are abstract and
 * implemented by the concrete binding. The static inflate method goes through DataBindingUtil, so
 * the concrete binding class for this layout is chosen by the library and not built here.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.game.views.InputGameToolBarWidget;

import app.callback.LiveRoomListener;

public abstract class InputGameToolBarBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView gameRuleButton;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView giftButton;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View m1;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View m2;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View m3;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView textView;

    public static final int dataBindingVersion = 0;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final EditText inputEditText;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final AppCompatImageView imageView4;

    @NonNull
    public final AppCompatImageView imageView5;

    @NonNull
    public final AppCompatImageView imageView6;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RoundedImageView roundedImage1;

    @NonNull
    public final RoundedImageView roundedImage2;

    @NonNull
    public final SVGAImageView svgaImage;

    @NonNull
    public final SVGAImageView svgaImage2;
    /**
     * This class never assigns these variables, so they start out null.
     */
    public InputGameToolBarWidget toolBar;
    public LiveRoomListener viewModel;

    /**
     * Implemented by the concrete binding, which decides how a new value reaches the views.
     */
    public abstract void setToolBar(InputGameToolBarWidget toolBar);

    public abstract void setViewModel(LiveRoomListener viewModel);

    public InputGameToolBarBinding(Object component, View root, SVGAImageView svgaImage, AppCompatImageView imageView1, RoundedImageView roundedImage1, AppCompatImageView imageView2, SVGAImageView svgaImage2, RoundedImageView roundedImage2, EditText inputEditText, ImageView imageView3, RelativeLayout relativeLayout, FrameLayout frameLayout, AppCompatImageView imageView4, AppCompatImageView imageView5, AppCompatButton button, AppCompatImageView imageView6) {
        // The third argument is the number of observable slots the base sets up for
        // updateRegistration; this layout reserves one.
        super(component, root, 1);
        // Unlike the parameters, these views are resolved with findViewById on root at
        // construction, and findViewById returns null if an id is not in the inflated view tree.
        this.gameRuleButton = root.findViewById(com.lorsavio.meet.R.id.game_rule_button);
        this.giftButton = root.findViewById(com.lorsavio.meet.R.id.gift_button);
        this.m1 = root.findViewById(com.lorsavio.meet.R.id.m1);
        this.m2 = root.findViewById(com.lorsavio.meet.R.id.m2);
        this.m3 = root.findViewById(com.lorsavio.meet.R.id.m3);
        this.textView = root.findViewById(com.lorsavio.meet.R.id.text_view);
        // The parameter order differs from the field declaration order, so a caller must pass
        // views in the constructor's order, for example the first SVGAImageView before imageView1.
        this.svgaImage = svgaImage;
        this.imageView1 = imageView1;
        this.roundedImage1 = roundedImage1;
        this.imageView2 = imageView2;
        this.svgaImage2 = svgaImage2;
        this.roundedImage2 = roundedImage2;
        this.inputEditText = inputEditText;
        this.imageView3 = imageView3;
        this.relativeLayout = relativeLayout;
        this.frameLayout = frameLayout;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.button = button;
        this.imageView6 = imageView6;
    }

    /** Inflates R.layout.metulive_game_widget_input_tool_bar, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static InputGameToolBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_game_widget_input_tool_bar, parent, attachToParent);
    }
}
