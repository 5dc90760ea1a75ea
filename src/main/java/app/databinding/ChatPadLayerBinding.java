/*
 * Holds typed references to the views of the chat pad layer layout. These are two notice
 * containers, three lucky result views, the barrage layout and view, a RecyclerView and the bottom
 * layout. Ten views arrive through the constructor, and the input container is looked up by id on
 * the root during construction. inflate lets DataBindingUtil inflate the chat pad layout and
 * returns the binding typed as this class. All fields are final and set once.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrito.meet.biz.live.call.PrivateCallNoticeContainerView;
import com.pelrito.meet.biz.live.luckygift.LuckGiftGlobalNoticeContainerView;
import com.pelrito.meet.biz.live.luckygift.LuckyResultSvgaView;
import com.pelrito.meet.biz.live.widget.BarrageContainerView;

public abstract class ChatPadLayerBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout chatPadInputContainer;

    public static final int sLayoutId;
    @NonNull
    public final PrivateCallNoticeContainerView privateCallView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LuckGiftGlobalNoticeContainerView luckGiftNoticeView;
    @NonNull
    public final LuckyResultSvgaView luckyResultOne;
    @NonNull
    public final LuckyResultSvgaView luckyResultTwo;
    @NonNull
    public final LuckyResultSvgaView luckyResultThree;
    @NonNull
    public final ConstraintLayout barrageLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final BarrageContainerView barrageView;

    static {
        sLayoutId = 0;
    }

    public ChatPadLayerBinding(Object component, View root, PrivateCallNoticeContainerView privateCallView
        , ConstraintLayout rootLayout, LuckGiftGlobalNoticeContainerView luckGiftNoticeView
        , LuckyResultSvgaView luckyResultOne, LuckyResultSvgaView luckyResultTwo
        , LuckyResultSvgaView luckyResultThree, ConstraintLayout barrageLayout, RecyclerView recyclerView
        , ConstraintLayout bottomLayout, BarrageContainerView barrageView) {
        // The 0 means the base class observes no local fields for this binding.
        super(component, root, 0);
        // The lookup runs once at construction, so the field keeps whatever view held this id at
        // that moment.
        this.chatPadInputContainer = root.findViewById(com.lorsavio.meet.R.id.chat_pad_input_container);
        this.privateCallView = privateCallView;
        this.rootLayout = rootLayout;
        this.luckGiftNoticeView = luckGiftNoticeView;
        this.luckyResultOne = luckyResultOne;
        this.luckyResultTwo = luckyResultTwo;
        this.luckyResultThree = luckyResultThree;
        this.barrageLayout = barrageLayout;
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
        this.barrageView = barrageView;
    }

    /** Inflates R.layout.metulive_roomlayer_chatpad_base, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static ChatPadLayerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root comes back unattached, and a non-null parent only
        // supplies its layout params.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_roomlayer_chatpad_base, parent, attachToParent);
    }
}
