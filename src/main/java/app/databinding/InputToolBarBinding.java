/*
 * Base binding for the input toolbar layout. It keeps the edit field, send button, icons and
 * several SVGA animation views, plus an InputToolBarWidget and a LiveRoomListener that subclasses
 * set. Fourteen views come in through the constructor. Five more, including both SVGA buttons and
 * the call-gift frame, are found by id under the root. The parent is given one local observable
 * field slot.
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

import app.callback.LiveRoomListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.widget.InputToolBarWidget;

public abstract class InputToolBarBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView callButton;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView giftButton;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivCallGift;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout liveCallGiftButton;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaLiveCallGift;

    @NonNull
    public final RoundedImageView avatarView;
    @NonNull
    public final SVGAImageView bottomSvga;
    @NonNull
    public final RoundedImageView coverView;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final FrameLayout inputFrame;
    @NonNull
    public final RelativeLayout inputLayout;
    @NonNull
    public final ImageView emojiView;
    @NonNull
    public final SVGAImageView svgaView;
    @NonNull
    public final SVGAImageView svgaOverlay;
    @NonNull
    public final AppCompatImageView iconButton;
    @NonNull
    public final AppCompatButton sendButton;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatImageView trailingIcon;
    /**
     * Set through setToolBar and setViewModel in subclasses; nothing in this class reads them.
     */
    public InputToolBarWidget toolBar;
    public LiveRoomListener viewModel;

    public InputToolBarBinding(Object obj, View view, SVGAImageView svgaView, AppCompatImageView iconButton, RoundedImageView avatarView, SVGAImageView overlay, RoundedImageView coverView, EditText inputText, ImageView emojiView, RelativeLayout inputLayout, FrameLayout inputFrame, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatButton sendButton, SVGAImageView bottomSvga, AppCompatImageView trailingIcon) {
        // 1 reserves one local observable slot for registrations made through updateRegistration.
        super(obj, view, 1);
        // Each of these five is found by searching the view tree, so it stays null when the layout
        // lacks that id.
        this.callButton = view.findViewById(com.lorsavio.meet.R.id.call_button);
        this.giftButton = view.findViewById(com.lorsavio.meet.R.id.gift_button);
        this.ivCallGift = view.findViewById(com.lorsavio.meet.R.id.iv_call_gift);
        this.liveCallGiftButton = view.findViewById(com.lorsavio.meet.R.id.live_call_gift_button);
        this.svgaLiveCallGift = view.findViewById(com.lorsavio.meet.R.id.svga_live_call_gift);
        this.svgaView = svgaView;
        this.iconButton = iconButton;
        this.avatarView = avatarView;
        // The constructor parameter named overlay feeds svgaOverlay.
        this.svgaOverlay = overlay;
        this.coverView = coverView;
        this.inputText = inputText;
        this.emojiView = emojiView;
        this.inputLayout = inputLayout;
        this.inputFrame = inputFrame;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.sendButton = sendButton;
        this.bottomSvga = bottomSvga;
        this.trailingIcon = trailingIcon;
    }

    /**
     * Subclasses decide how these values reach the views.
     */
    public abstract void setViewModel(LiveRoomListener viewModel);

    public abstract void setToolBar(InputToolBarWidget toolBar);


    public static final int DEFAULT_INT_ID = 0;

    /** Inflates R.layout.metulive_widget_input_tool_bar, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static InputToolBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Only this overload is offered, so callers must give a parent, which may be null, and an
        // attach flag.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_widget_input_tool_bar, parent, attachToParent);
    }
}
