/*
 * Binds a layout of 69 mapped views to two data objects, a LiveRoomMsgLinkDataUser and a
 * UserInfoExtra, which its setters store in inherited fields. The constructors collect the views
 * with mapBindings and pass them in a fixed order to MelriTiaPopupBinding. They also keep ten of
 * them under local names and register the binding on the root. Each setter ORs its own dirty bit
 * and requests a rebind; executeBindings later snapshots and clears the bits under the lock and
 * writes only the views whose bits were set. invalidateAll's 0x10 bit makes a pass write every
 * group, including five labels read from string resources.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser;
import com.pelrito.meet.biz.live.UserInfoExtra;
import com.pelrito.meet.biz.live.popup.userinfo.widget.GiftCountView;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;
import com.youth.banner.Banner;

import views.ViewFinder;
import strings.StringResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class UserInfoDialogBinding extends MelriTiaPopupBinding {
    /**
     * Root ConstraintLayout from slot 0, kept here as well as passed to the base constructor.
     */
    public ConstraintLayout clContent;

    // Views and variables this binding names but its base class holds under other names.
    public TextView tvFollow;
    public TextView tvAge;
    public TextView tvFans;
    public TextView tvGift;
    public TextView tvNickname;
    public TextView tvRemark;
    public TextView tvScore;
    public TextView tvStatus;
    public TextView tvTag;

    /**
     * View id to slot table for ids at slots 11 to 68. Slots 0 to 10 are not listed and come from
     * the binding tags that mapBindings reads, which is why the constructor clears tags on those
     * views.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray ();
    /**
     * Starts at -1, every bit set; the constructor's invalidateAll replaces it with 0x10 before
     * any pass runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put ( com.lorsavio.meet.R.id.svga_info_decorator , 11 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_block , 12 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_report , 13 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.tv_gold_id , 14 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.btn_copy , 15 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.divider_follow_fans , 16 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.user_tag_container , 17 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.fl_tag , 18 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_fans_level , 19 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.tv_gender_age , 20 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_country , 21 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.tv_language , 22 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.layer_user_contribution , 23 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_user_contribution_icon , 24 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.layer_tv_user_contribution , 25 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.tv_user_contribution , 26 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.banner_anchor_charm , 27 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.banner_activity_rank , 28 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.layer_user_luckywin , 29 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_user_luckywin_icon , 30 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.layout_tv_user_luckwin , 31 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.tv_user_luckywin , 32 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.group_user_detail , 33 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.group_user_detail_2 , 34 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.guideline_gallery , 35 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.layer_medals , 36 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_medals , 37 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.tv_medals , 38 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_medals_arrow , 39 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_medals_3 , 40 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_medals_2 , 41 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_medals_1 , 42 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.group_medals , 43 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.layer_gallery , 44 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_gallery , 45 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.tv_gallery , 46 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_gallery_arrow , 47 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.svga_decoration_3 , 48 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.svga_decoration_2 , 49 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.svga_decoration_1 , 50 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.group_gallery , 51 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.layer_gifts , 52 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_gifts , 53 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.tv_gifts , 54 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_gifts_arrow , 55 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.gift_count_3 , 56 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.gift_count_2 , 57 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.gift_count_1 , 58 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.group_gifts , 59 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.layer_functions , 60 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.layer_follow , 61 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_follow , 62 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.tv_follow , 63 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.layer_message , 64 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_message , 65 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.group_follow , 66 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.group_functions , 67 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.space_bottom , 68 );
    }
    public UserInfoDialogBinding ( @NonNull View root , DataBindingComponent bindingComponent ) {
        // 69 slots: the highest mapped index is 68, and slot 0 holds the root.
        this ( bindingComponent , root , mapBindings ( bindingComponent , root , 69 , null , viewIdToIndex ) );
    }
    private UserInfoDialogBinding ( DataBindingComponent bindingComponent , View root , Object[] bindings ) {
        // Casts must line up with the base constructor's parameter order, and the slot numbers are
        // not in sequence. A view whose type does not match its cast fails with ClassCastException
        // while the binding is being built.
        super (
                bindingComponent , root ,
                ( MutilAvaterWidget ) bindings[ 2 ] ,
                ( Banner ) bindings[ 28 ] ,
                ( Banner ) bindings[ 27 ] ,
                ( ImageView ) bindings[ 15 ] ,
                ( ConstraintLayout ) bindings[ 0 ] ,
                ( View ) bindings[ 16 ] ,
                ( FlexboxLayout ) bindings[ 18 ] ,
                ( GiftCountView ) bindings[ 58 ] ,
                ( GiftCountView ) bindings[ 57 ] ,
                ( GiftCountView ) bindings[ 56 ] ,
                ( Group ) bindings[ 66 ] ,
                ( Group ) bindings[ 67 ] ,
                ( Group ) bindings[ 51 ] ,
                ( Group ) bindings[ 59 ] ,
                ( Group ) bindings[ 43 ] ,
                ( Group ) bindings[ 33 ] ,
                ( Group ) bindings[ 34 ] ,
                ( View ) bindings[ 35 ] ,
                ( ImageView ) bindings[ 12 ] ,
                ( ImageView ) bindings[ 21 ] ,
                ( ImageView ) bindings[ 19 ] ,
                ( ImageView ) bindings[ 62 ] ,
                ( ImageView ) bindings[ 42 ] ,
                ( ImageView ) bindings[ 41 ] ,
                ( ImageView ) bindings[ 40 ] ,
                ( ImageView ) bindings[ 13 ] ,
                ( RoundedImageView ) bindings[ 61 ] ,
                ( View ) bindings[ 60 ] ,
                ( View ) bindings[ 44 ] ,
                ( View ) bindings[ 52 ] ,
                ( View ) bindings[ 36 ] ,
                ( RoundedImageView ) bindings[ 64 ] ,
                ( ImageView ) bindings[ 23 ] ,
                ( View ) bindings[ 68 ] ,
                ( SVGAImageView ) bindings[ 50 ] ,
                ( SVGAImageView ) bindings[ 49 ] ,
                ( SVGAImageView ) bindings[ 48 ] ,
                ( SVGAImageView ) bindings[ 11 ] ,
                ( TextView ) bindings[ 7 ] ,
                ( TextView ) bindings[ 6 ] ,
                ( TextView ) bindings[ 63 ] ,
                ( TextView ) bindings[ 4 ] ,
                ( TextView ) bindings[ 5 ] ,
                ( TextView ) bindings[ 46 ] ,
                ( TextView ) bindings[ 20 ] ,
                ( TextView ) bindings[ 54 ] ,
                ( TextView ) bindings[ 14 ] ,
                ( TextView ) bindings[ 22 ] ,
                ( TextView ) bindings[ 10 ] ,
                ( TextView ) bindings[ 26 ] ,
                ( TextView ) bindings[ 8 ] ,
                ( TextView ) bindings[ 32 ] ,
                ( TextView ) bindings[ 9 ] ,
                ( TextView ) bindings[ 1 ] ,
                ( TextView ) bindings[ 3 ]
        );
        // Re-reads slots already passed to the base so this class can use these names; tvFollow is
        // the same slot 63 that was passed to the base as the tv_follow view.
        this.clContent = ( ConstraintLayout ) bindings[ 0 ];
        this.tvFollow = (TextView) bindings[63];
        this.tvAge = (TextView) bindings[3];
        this.tvFans = (TextView) bindings[4];
        this.tvGift = (TextView) bindings[5];
        this.tvNickname = (TextView) bindings[6];
        this.tvRemark = (TextView) bindings[7];
        this.tvScore = (TextView) bindings[8];
        this.tvStatus = (TextView) bindings[9];
        this.tvTag = (TextView) bindings[10];
        // Once mapping is done the binding marker tags are no longer needed, so they are cleared
        // on these views.
        this.avatarWidget. setTag ( null );
        this.clContent. setTag ( null );
        this.tvNickname. setTag ( null );
        this.tvAge. setTag ( null );
        this.tvFollow. setTag ( null );
        this.tvFans. setTag ( null );
        this.tvGift. setTag ( null );
        this.tvTag. setTag ( null );
        this.tvScore. setTag ( null );
        this.tvStatus. setTag ( null );
        this.tvRemark. setTag ( null );
        // Lets DataBindingUtil.getBinding on the root find this instance.
        root. setTag ( com.lorsavio.meet.R.id.dataBinding , this );
        // Sets the 0x10 bit so the first executeBindings runs all three update groups, including
        // the string-resource labels.
        invalidateAll ();
    }
    @Override
    public final void updateViews () {
    }
    @Override
    public final void executeBindings () {
        // The bits are taken and zeroed in one synchronized block. A setter running during the
        // view updates then sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized ( this ) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both fields are read once into locals, so each block below works on the same objects
        // even if a setter replaces a field meanwhile.
        LiveRoomMsgLinkDataUser msgLinkData = this.msgLinkData;
        UserInfoExtra userInfo = this.userInfoExtra;
        String msgLinkDataNickname = null;
        Object fansNum = null;
        String userInfoSidText = null;
        String msgLinkDataUserId = null;
        Integer followNum = null;
        String userInfoSid = null;
        String userInfoFansNum = null;
        String userInfoFollowNum = null;
        String msgLinkDataAvatarUrl = null;
        // dirty bits: 0x4 msgLinkData changed, 0x8 userInfo changed, 0x10 full rebind
        if ( ( dirtyFlags & 0x14L ) != 0 ) {
            // A null msgLinkData leaves the three strings null, so the avatar widget and tvRemark
            // receive null rather than keeping old values.
            if ( msgLinkData != null ) {
                msgLinkDataUserId = msgLinkData.getUserId ();
                msgLinkDataNickname = msgLinkData.getNickname ();
                msgLinkDataAvatarUrl = msgLinkData.getAvatarUrl ();
            }
        }
        // Example: setUserInfo followed by setMsgLinkData before the pass runs leaves dirtyFlags
        // at 0xC. 0xC & 0x18 and 0xC & 0x14 are both nonzero, so both data groups run, but 0xC &
        // 0x10 is 0, so the static labels are not reset.
        if ( ( dirtyFlags & 0x18L ) != 0 ) {
            if ( userInfo != null ) {
                fansNum = userInfo.getFansNum ();
                userInfoSid = userInfo.getSid ();
                followNum = userInfo.getFollowNum ();
            }

            // String concatenation gives text even for null: a fansNum of 120 yields "120", and a
            // null userInfo yields "null".
            userInfoFansNum = "" + fansNum;

            // Joins the fixed "ID: " prefix with the sid through ViewFinder.concat; userInfoSid is
            // null here whenever userInfo is.
            userInfoSidText = ViewFinder.concat ( "ID: " , userInfoSid );

            // followNum is an Integer, so the same rule holds: 35 yields "35", null yields "null".
            userInfoFollowNum = "" + followNum;
        }
        // Views are written only after all values are computed; this group runs on bit 0x4 or
        // 0x10.
        if ( ( dirtyFlags & 0x14L ) != 0 ) {
            this.avatarWidget. setAvatarUrl ( msgLinkDataAvatarUrl );
            this.avatarWidget. setUserId ( msgLinkDataUserId );
            TextViewBindingAdapter.setText( this.tvRemark , msgLinkDataNickname );
        }
        if ( ( dirtyFlags & 0x18L ) != 0 ) {
            // TextViewBindingAdapter.setText skips the update when the view already shows equal
            // text, so a pass with unchanged data leaves these views as they are.
            TextViewBindingAdapter.setText( this.tvNickname , userInfoFansNum );
            TextViewBindingAdapter.setText( this.tvFans , userInfoFollowNum );
            TextViewBindingAdapter.setText( this.tvStatus , userInfoSidText );
        }
        // Runs only on the 0x10 bit that invalidateAll sets, so these five labels are filled on
        // the first pass and after each invalidateAll, never on a data change. Each text is looked
        // up by its key name.
        if ( ( dirtyFlags & 0x10L ) != 0 ) {
            TextViewBindingAdapter.setText( this.tvAge ,  StringResources.getString ( "subtitle_fans" ) );
            TextViewBindingAdapter.setText( this.tvFollow ,  StringResources.getString ( "subtitle_follow" ) );
            TextViewBindingAdapter.setText( this.tvGift ,  StringResources.getString ( "message_message" ) );
            TextViewBindingAdapter.setText( this.tvTag ,  StringResources.getString ( "contribution" ) );
            TextViewBindingAdapter.setText( this.tvScore ,  StringResources.getString ( "lucky_win" ) );
        }
    }
    @Override
    public final boolean hasPendingBindings () {
        synchronized ( this ) {
            if ( dirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll () {
        synchronized ( this ) {
            // Assigns rather than ORs, so a pending 0x4 or 0x8 bit is replaced; nothing is lost
            // because 0x10 is in both the 0x14 and 0x18 masks.
            dirtyFlags = 0x10L;
        }
        requestRebind ();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor got 0 local fields, so no observable field exists whose change
        // could need handling.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for every id, so the data objects reach this binding only through the
        // typed setters below.
        return false;
    }
    @Override
    public final void setUserInfo ( UserInfoExtra UserInfo ) {
        // The field is written before the lock is taken. The bit is ORed, so a pending msgLinkData
        // bit survives.
        this.userInfoExtra = UserInfo;
        synchronized ( this ) {
            dirtyFlags |= 0x8L;
        }
        // Notifies property observers of this binding, then schedules executeBindings instead of
        // updating views immediately.
        notifyPropertyChanged ( 8 );
        requestRebind ();
    }
    @Override
    public final void setCurrentIndex ( int currentIndex ) {
        // Only stores the index: no dirty bit is set and executeBindings never reads it, so no
        // view changes.
        this.currentIndex = currentIndex;
    }
    @Override
    public final void setMsgLinkData ( LiveRoomMsgLinkDataUser msgLinkData ) {
        // Same pattern as setUserInfo with bit 0x4. The next pass refreshes only the avatar widget
        // and tvRemark, unless 0x8 or 0x10 is also pending.
        this.msgLinkData = msgLinkData;
        synchronized ( this ) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged ( 21 );
        requestRebind ();
    }
}
