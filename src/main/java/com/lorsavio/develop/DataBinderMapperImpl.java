/*
 * Turns a layout resource id, plus the root view or views inflated from it, into the matching
 * ViewDataBinding subclass, as an androidx DataBinderMapper. The static layoutIds table turns each
 * of 138 R.layout ids into a dense internal id from 1 to 138. The nested LayoutTagIds.tagIds map
 * turns a root view's tag string back into its R.layout id for getLayoutId. getDataBinder finds
 * the internal id, requires the view's tag to equal "layout/<name>_0", builds the binding, and
 * passes ids 101 to 138 to internalGetViewDataBinding1. The View-array overload covers the ten
 * layouts whose bindings take an array, and collectDependencies lists two further mappers.
 */
package com.lorsavio.develop;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AboutActivityBinding;
import app.databinding.ActivityRankBindingImpl;
import app.databinding.AuditoriumAvatarBindingImpl;
import app.databinding.AvatarBinding;
import app.databinding.AvatarEffectsBinding;
import app.databinding.AvatarTextBinding;
import app.databinding.AvatarUploadBinding;
import app.databinding.AvatarUploadBindingImpl;
import app.databinding.BannerBinding;
import app.databinding.BannerBinding3;
import app.databinding.BannerLayoutBinding;
import app.databinding.BrandDialogBinding;
import app.databinding.CallItemBinding;
import app.databinding.CallMatchCardBinding;
import app.databinding.ChargeBannerBinding;
import app.databinding.CheckLineBindingImpl;
import app.databinding.ChatMessageBinding;
import app.databinding.ComboGiftBinding;
import app.databinding.ComboPanelBindingImpl;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ConfirmDialogBinding2;
import app.databinding.ConfirmDialogBinding3;
import app.databinding.ConfirmDialogBinding4;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.CountBindingImpl;
import app.databinding.CountryPickerBinding;
import app.databinding.CoverFrameBinding;
import app.databinding.CustomerServiceBinding;
import app.databinding.DialogBinding;
import app.databinding.DownloadCardBindingImpl;
import app.databinding.EarthItemBindingImpl;
import app.databinding.EditDialogBinding;
import app.databinding.EditProfileBindingImpl;
import app.databinding.EnterRoomTipBinding;
import app.databinding.EvaluationDialogBindingImpl;
import app.databinding.FloatGiftBindingImpl;
import app.databinding.FollowItemBinding;
import app.databinding.FragmentContainerBindingImpl;
import app.databinding.GameGridBinding;
import app.databinding.GameInfoBindingImpl;
import app.databinding.GamePopupBinding;
import app.databinding.GameTagsBinding;
import app.databinding.GiftAskBinding;
import app.databinding.GiftDialogBinding;
import app.databinding.GiftItemBinding;
import app.databinding.GiftItemBindingImpl;
import app.databinding.GiftItemBindingImpl2;
import app.databinding.GiftListBinding;
import app.databinding.GiftPagerBindingImpl;
import app.databinding.GiftPanelBinding;
import app.databinding.GiftPanelBinding3;
import app.databinding.GuardianRankBinding;
import app.databinding.GuardianStyleBindingImpl;
import app.databinding.GuideBindingImpl;
import app.databinding.HomeBottomBarBinding;
import app.databinding.ImageItemBindingImpl;
import app.databinding.ImageTextBinding;
import app.databinding.ImageTextPairBindingImpl;
import app.databinding.InputViewBinding;
import app.databinding.InvitationCodeBinding;
import app.databinding.KeyboardInputBinding;
import app.databinding.LevelBadgeBinding;
import app.databinding.LevelPanelBinding;
import app.databinding.LiveAudienceBinding;
import app.databinding.LiveCallControlsBinding;
import app.databinding.LiveEndBindingImpl;
import app.databinding.LiveGameBinding;
import app.databinding.LiveInviteCardBinding2;
import app.databinding.LiveItemBinding;
import app.databinding.LiveNoticeBinding;
import app.databinding.LiveRankItemBinding;
import app.databinding.LiveRankItemBindingImpl;
import app.databinding.LiveRoomBinding;
import app.databinding.LiveRoomBinding3;
import app.databinding.LiveRoomBinding4;
import app.databinding.LiveRoomBinding5;
import app.databinding.LiveRoomBinding6;
import app.databinding.LiveRoomEndBinding2;
import app.databinding.LoginBinding;
import app.databinding.LuckBinding;
import app.databinding.ListBinding2;
import app.databinding.MatchRandomBinding;
import app.databinding.MessageItemBindingImpl;
import app.databinding.MoneyExchangeBinding;
import app.databinding.MultiImageItemBinding;
import app.databinding.MutilAvaterBindingImpl;
import app.databinding.NoticeBindingImpl;
import app.databinding.NoticeDialogBinding;
import app.databinding.NoticeItemBinding;
import app.databinding.PagerFragmentBinding;
import app.databinding.PhotoUploadViewBinding;
import app.databinding.RankBinding;
import app.databinding.RankCategoryBinding;
import app.databinding.RankCharmItemBinding;
import app.databinding.RankItemBinding;
import app.databinding.RankItemBinding2;
import app.databinding.RankListBinding;
import app.databinding.RankSubItemBindingImpl;
import app.databinding.RankTabBinding;
import app.databinding.ReaderWebviewBindingImpl;
import app.databinding.RecommendBroadcasterBindingImpl;
import app.databinding.RecyclerListBinding;
import app.databinding.RedDotItemBinding;
import app.databinding.RefreshListBinding;
import app.databinding.RefreshListBinding3;
import app.databinding.RefreshLayoutBinding2;
import app.databinding.RefreshRecyclerBinding;
import app.databinding.RichRankBinding2;
import app.databinding.RoomCardBinding;
import app.databinding.RoomCoverBindingImpl;
import app.databinding.RoundAvatarBindingImpl;
import app.databinding.SimpleLayoutBindingImpl;
import app.databinding.SimpleRelativeBinding;
import app.databinding.SubTagBinding;
import app.databinding.TabLayoutBinding;
import app.databinding.TextOnlyBindingImpl;
import app.databinding.TitleBinding;
import app.databinding.TitleButtonBinding;
import app.databinding.ToolbarFragmentBinding;
import app.databinding.TranslationBindingImpl;
import app.databinding.TreasureTipsBinding;
import app.databinding.UpgradeDialogBinding;
import app.databinding.UploadStatusBinding;
import app.databinding.UploadStatusBinding2;
import app.databinding.UserBalanceBinding;
import app.databinding.UserInfoBinding;
import app.databinding.UserInfoCardBinding;
import app.databinding.UserInfoDialogBinding;
import app.databinding.UserItemBindingImpl;
import app.databinding.UserProfileBinding;
import app.databinding.UserProfileBindingImpl;
import app.databinding.VideoCallBinding2;
import app.databinding.VideoCallCardBindingImpl;
import app.databinding.VideoUploadBindingImpl;
import app.databinding.ViewPagerBinding2;
import app.databinding.WebViewBinding;
import app.databinding.WebViewBinding3;
import app.databinding.WebViewBindingImpl;


import com.lorsavio.meet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: both lookup tables are static and are filled once, when this class or
 * its nested LayoutTagIds class is initialised, so every instance answers the same way. All of its
 * lookup methods are final. Both getDataBinder overloads return null for a layout absent from
 * layoutIds, which leaves that layout for some other mapper, such as those named by
 * collectDependencies. A layout that is present but whose root carries a null or different tag
 * throws instead of returning null.
 */
public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Internal ids run densely from 1 to 138 in declaration order, and each is the value stored in
     * layoutIds for exactly one R.layout id. Zero is never used, because SparseIntArray.get
     * returns 0 for a missing key and getDataBinder treats anything not above 0 as unknown. The
     * value also picks the dispatch path: 1 to 50 go to the first switch of getDataBinder, 51 to
     * 100 to its nested switch, and 101 to 138 to internalGetViewDataBinding1. Renumbering a
     * constant therefore moves its case into a different block.
     */
    private static final int LAYOUT__ACTIVITYABOUT = 1;
    private static final int LAYOUT__ACTIVITYACCOUNT = 2;
    private static final int LAYOUT__ACTIVITYCONVERSATION = 3;
    private static final int LAYOUT__ACTIVITYDETAIL = 4;
    private static final int LAYOUT__ACTIVITYEVALUATION = 5;
    private static final int LAYOUT__ACTIVITYFASTMATCHING = 6;
    private static final int LAYOUT__ACTIVITYGESTUREIMGPAGER = 7;
    private static final int LAYOUT__ACTIVITYGUARDIANS = 8;
    private static final int LAYOUT__ACTIVITYHTMLWEB = 9;
    private static final int LAYOUT__ACTIVITYIMAGEDETAIL = 10;
    private static final int LAYOUT__ACTIVITYLAUNCHER = 11;
    private static final int LAYOUT__ACTIVITYLEVELLAYOUT = 12;
    private static final int LAYOUT__ACTIVITYLOGIN = 13;
    private static final int LAYOUT__ACTIVITYMAIN = 14;
    private static final int LAYOUT__ACTIVITYONCALL = 15;
    private static final int LAYOUT__ACTIVITYPROFILEREDIT = 16;
    private static final int LAYOUT__ACTIVITYREGISTRATION = 17;
    private static final int LAYOUT__CSCONTENTLAYOUT = 18;
    private static final int LAYOUT__DIALOGCALLCARD = 19;
    private static final int LAYOUT__DIALOGERROR = 20;
    private static final int LAYOUT__DIALOGLIVSINGLE1 = 21;
    private static final int LAYOUT__DIALOGMIGRATE = 22;
    private static final int LAYOUT__DIALOGNOTICELAYOUT = 23;
    private static final int LAYOUT__DIALOGSINGLECHOISEMENU = 24;
    private static final int LAYOUT__DIALOGSINGLECHOISEMENUITEM = 25;
    private static final int LAYOUT__DIALOGUSERMIGRATE = 26;
    private static final int LAYOUT__EARTHLISTLAYOUT = 27;
    private static final int LAYOUT__FRAGMENTBASEINPUTPANEL = 28;
    private static final int LAYOUT__FRAGMENTBLOCKS = 29;
    private static final int LAYOUT__FRAGMENTDIALOGBRAND = 30;
    private static final int LAYOUT__FRAGMENTDIALOGINFO = 31;
    private static final int LAYOUT__FRAGMENTDIALOGNORMAL = 32;
    private static final int LAYOUT__FRAGMENTDIALOGSHARE = 33;
    private static final int LAYOUT__FRAGMENTDIALOGUPGRADE = 34;
    private static final int LAYOUT__FRAGMENTDIALOGVERTICAL = 35;
    private static final int LAYOUT__FRAGMENTFASTMATCH = 36;
    private static final int LAYOUT__FRAGMENTFRIENDS = 37;
    private static final int LAYOUT__FRAGMENTIM = 38;
    private static final int LAYOUT__FRAGMENTINPUTDIALOG = 39;
    private static final int LAYOUT__FRAGMENTMESSAGE = 40;
    private static final int LAYOUT__FRAGMENTSINGLE = 41;
    private static final int LAYOUT__FRAGMENTWEBVIEW = 42;
    private static final int LAYOUT__FRAGMENTWEBVIEWTRANSLUCENT = 43;
    /**
     * Ids 44 to 46 cover the three layouts whose names begin with _include. They sit in the first
     * block of getDataBinder, so their cases live in the first switch and not in the helper
     * method.
     */
    private static final int LAYOUT__INCLUDEFLOATGIFT = 44;
    private static final int LAYOUT__INCLUDEGIFTASK = 45;
    private static final int LAYOUT__INCLUDEGIFTLIST = 46;
    private static final int LAYOUT__ITEMBANNER = 47;
    private static final int LAYOUT__ITEMBLOCKEDLIST = 48;
    private static final int LAYOUT__ITEMFRIEND = 49;
    private static final int LAYOUT__ITEMGENDERAVATAR = 50;
    private static final int LAYOUT__ITEMGUARDIANS = 51;
    private static final int LAYOUT__ITEMPOPULAR = 52;
    private static final int LAYOUT__ITEMPROFILEPHOTOS = 53;
    private static final int LAYOUT__ITEMPROFILEVIDEOS = 54;
    private static final int LAYOUT__ITEMSINGLETEXT = 55;
    private static final int LAYOUT__ITEMSINGLETEXTPRIMARY = 56;
    private static final int LAYOUT__ITEMTPPMETHODRECENTLY = 57;
    private static final int LAYOUT__LAYOUTABOUTCONTENT = 58;
    private static final int LAYOUT__LAYOUTONCALLFLOAT = 59;
    private static final int LAYOUT__LEVELADAPTERITEM = 60;
    private static final int LAYOUT__RCVIPADAPTERLAYOUT = 61;
    private static final int LAYOUT__VIEWLIVEINVITECARD = 62;
    private static final int LAYOUT__VIEWTXTMSG = 63;
    /**
     * From 64 on, the constants have one underscore after LAYOUT because their layout names have
     * no leading underscore. The numbering continues from 63 without a gap, and 64 falls in the
     * 51-to-100 range, so its case sits in the nested switch of getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYLIVERANK = 64;
    private static final int LAYOUT_DIALOGCONVERSATION = 65;
    private static final int LAYOUT_DIALOGLIVEEXISTINGUSERREWARD = 66;
    private static final int LAYOUT_DIALOGLIVERECOMMENDBROADCASTER = 67;
    private static final int LAYOUT_DIALOGMONEYEXCHANGE = 68;
    private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 69;
    private static final int LAYOUT_FRAGMENTSHOWCASTWALLLIVELIST = 70;
    /**
     * Only the numeric value and its pairing in the static block matter for lookup. This 71 is
     * paired with R.layout.lorsavio_fragment_single_live, and the cases for 71 to 85 check tags of
     * layouts whose names begin with lorsavio, whatever these constant names say.
     */
    private static final int LAYOUT_IBLINKFRAGMENTSINGLELIVE = 71;
    private static final int LAYOUT_IBLINKITEMGIFTNORMAL = 72;
    private static final int LAYOUT_IBLINKITEMLIVECARD = 73;
    private static final int LAYOUT_IBLINKITEMLIVEROOM = 74;
    private static final int LAYOUT_IBLINKITEMTABRANK = 75;
    private static final int LAYOUT_IBLINKLIVEENTERVIEWITEM = 76;
    private static final int LAYOUT_IBLINKLIVEGIFTCOUNTPOPUP = 77;
    private static final int LAYOUT_IBLINKLIVEGIFTLIVEROOMSENDVIEW = 78;
    private static final int LAYOUT_IBLINKLIVEGIFTPAGE = 79;
    private static final int LAYOUT_IBLINKLIVEGIFTPAGERS = 80;
    private static final int LAYOUT_IBLINKLIVEGIFTPANEL = 81;
    private static final int LAYOUT_IBLINKLIVEITEMGIFTPANEL = 82;
    private static final int LAYOUT_IBLINKLIVEITEMWALLBANNER = 83;
    private static final int LAYOUT_IBLINKLIVEWIDGETTREASURECHEST = 84;
    private static final int LAYOUT_IBLINKLUCKYSVGARESULTVIEW = 85;
    private static final int LAYOUT_ITEMLIVEIMTAB = 86;
    private static final int LAYOUT_ITEMLIVEWALLSECONDERYTAB = 87;
    private static final int LAYOUT_ITEMLIVEWALLTYPEANDSUBTAG = 88;
    private static final int LAYOUT_ITEMRANKRICH = 89;
    private static final int LAYOUT_ITEMRANKRICHPAGE = 90;
    private static final int LAYOUT_LIVEACTIVITYLIVEMULTIROOM = 91;
    private static final int LAYOUT_LIVEACTIVITYLIVEROOM = 92;
    private static final int LAYOUT_LIVEACTIVITYLIVEROOMLIST = 93;
    private static final int LAYOUT_LIVEFRAGMENTGAMEROOM = 94;
    /**
     * Values 95 to 97 pair with layouts named metu_ rather than metulive_. They are interleaved
     * with the metulive group only by declaration order, and since every table is keyed by number,
     * the name prefixes have no effect on lookup.
     */
    private static final int LAYOUT_METULIVEGIFTPAGE = 95;
    private static final int LAYOUT_METUPOPUPGAMEPANEL = 96;
    private static final int LAYOUT_METUWIDGETUSERMULTIAVATER = 97;
    private static final int LAYOUT_METULIVEACTIVITYLIVEROOMENDING = 98;
    private static final int LAYOUT_METULIVEBURLCOVERVIEW = 99;
    /**
     * 100 is the highest id handled by the nested switch in getDataBinder. The next constant, 101,
     * is the first one passed to internalGetViewDataBinding1, because that branch is chosen by the
     * test localizedLayoutId > 100.
     */
    private static final int LAYOUT_METULIVEDIALOGLIVEONCALL = 100;
    private static final int LAYOUT_METULIVEFDGIFTPANEL = 101;
    private static final int LAYOUT_METULIVEFRAGMENTCOINSRECHARGE = 102;
    private static final int LAYOUT_METULIVEGAMENOTICEITEMVIEW = 103;
    private static final int LAYOUT_METULIVEGAMEROOMLAYERCHATPADBASE = 104;
    private static final int LAYOUT_METULIVEGAMEWIDGETINPUTTOOLBAR = 105;
    private static final int LAYOUT_METULIVEGIFTBARRAGE = 106;
    private static final int LAYOUT_METULIVEITEMCHARM = 107;
    private static final int LAYOUT_METULIVEITEMFOOTER = 108;
    private static final int LAYOUT_METULIVEITEMGIFTPANEL = 109;
    private static final int LAYOUT_METULIVEITEMLEADERBOARDMEDAL = 110;
    private static final int LAYOUT_METULIVEITEMLEADERBOARDNORMAL = 111;
    private static final int LAYOUT_METULIVEITEMPOPUPGAMEITEM = 112;
    private static final int LAYOUT_METULIVEITEMPOPUPGAMEPAGE = 113;
    private static final int LAYOUT_METULIVEMSGASK = 114;
    private static final int LAYOUT_METULIVEMSGBUBBLECOMMON = 115;
    private static final int LAYOUT_METULIVEMSGFOLLOW = 116;
    private static final int LAYOUT_METULIVENOTICEITEMVIEW = 117;
    private static final int LAYOUT_METULIVEPATTERNLIVEGAMEROOM = 118;
    private static final int LAYOUT_METULIVEPATTERNLIVESTREAMROOM = 119;
    private static final int LAYOUT_METULIVEPOPUPANCHORAUDITORLISTITEM = 120;
    private static final int LAYOUT_METULIVEPOPUPCHARMINGRANKLISTITEM = 121;
    private static final int LAYOUT_METULIVEPOPUPLIVERANK = 122;
    private static final int LAYOUT_METULIVEPOPUPUSERINFO = 123;
    private static final int LAYOUT_METULIVEROOMENDVIEW = 124;
    private static final int LAYOUT_METULIVEROOMGAMEVIEW = 125;
    private static final int LAYOUT_METULIVEROOMLAYERCHATPADBASE = 126;
    private static final int LAYOUT_METULIVEWIDGETAUDITORIUM = 127;
    private static final int LAYOUT_METULIVEWIDGETINPUTTOOLBAR = 128;
    private static final int LAYOUT_METULIVEWIDGETITEMPENDANT = 129;
    private static final int LAYOUT_METULIVEWIDGETPENDANTPAGER = 130;
    private static final int LAYOUT_METULIVEWIDGETRANKPAGE = 131;
    private static final int LAYOUT_METULIVEWIDGETRANKPERIODPAGER = 132;
    private static final int LAYOUT_METULIVEWIDGETUSERINFO = 133;
    private static final int LAYOUT_POPUPLIVEWALLMORE = 134;
    private static final int LAYOUT_VIEWAVATARUPLOAD = 135;
    private static final int LAYOUT_VIEWGUARDIANSENTRANCE = 136;
    private static final int LAYOUT_VIEWPROFILEPHOTOUPLOAD = 137;
    /**
     * 138 is the highest internal id and equals the localizedLayoutId <= 138 bound in
     * getDataBinder. A layout numbered above it would also need that bound raised, or its case in
     * internalGetViewDataBinding1 would never be reached. The 138 passed to the two table
     * constructors is only a starting size.
     */
    private static final int LAYOUT_VIEWPROFILEVIDEOUPLOAD = 138;

    /**
     * Maps each R.layout id to its internal id from the constants above. SparseIntArray keeps its
     * int keys sorted, answers get by binary search, and returns 0 for a key it lacks, which is
     * why no internal id is 0. The starting capacity equals the 138 entries the static block puts.
     * The field is public and mutable, so a put from other code would change which layouts this
     * mapper recognises and which case handles them.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(138);

    /**
     * Returns a new two-element list on each call, naming the androidx base-adapters mapper and
     * the refresh-layout library's mapper, so that layouts owned by those libraries can be
     * resolved by their own mappers rather than by the tables here. Each call builds fresh mapper
     * instances; nothing in this class keeps or reuses them.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two add calls below, so the list never has to grow.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The base-adapters mapper is added first; list order is the only ordering this method
        // sets between the two.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.bingoogolapple.refreshlayout.DataBinderMapperImpl());
        return result;
    }

    static {
        // Runs once at class initialisation, after the layoutIds field initialiser, because static
        // initialisers run in source order, so the array already exists here. Each put pairs an
        // R.layout id with the constant at the same position, giving 138 entries. A wrong pairing
        // would send a layout to another layout's case, whose tag test would then throw
        // IllegalArgumentException even for the layout's correct tag. If two R.layout ids were
        // equal, the later put would replace the earlier one.
        layoutIds.put(R.layout._activity_about, LAYOUT__ACTIVITYABOUT);
        layoutIds.put(R.layout._activity_account, LAYOUT__ACTIVITYACCOUNT);
        layoutIds.put(R.layout._activity_conversation, LAYOUT__ACTIVITYCONVERSATION);
        layoutIds.put(R.layout._activity_detail, LAYOUT__ACTIVITYDETAIL);
        layoutIds.put(R.layout._activity_evaluation, LAYOUT__ACTIVITYEVALUATION);
        layoutIds.put(R.layout._activity_fast_matching, LAYOUT__ACTIVITYFASTMATCHING);
        layoutIds.put(R.layout._activity_gesture_img_pager, LAYOUT__ACTIVITYGESTUREIMGPAGER);
        layoutIds.put(R.layout._activity_guardians, LAYOUT__ACTIVITYGUARDIANS);
        layoutIds.put(R.layout._activity_html_web, LAYOUT__ACTIVITYHTMLWEB);
        layoutIds.put(R.layout._activity_image_detail, LAYOUT__ACTIVITYIMAGEDETAIL);
        layoutIds.put(R.layout._activity_launcher, LAYOUT__ACTIVITYLAUNCHER);
        layoutIds.put(R.layout._activity_level_layout, LAYOUT__ACTIVITYLEVELLAYOUT);
        layoutIds.put(R.layout._activity_login, LAYOUT__ACTIVITYLOGIN);
        layoutIds.put(R.layout._activity_main, LAYOUT__ACTIVITYMAIN);
        layoutIds.put(R.layout._activity_oncall, LAYOUT__ACTIVITYONCALL);
        layoutIds.put(R.layout._activity_profiler_edit, LAYOUT__ACTIVITYPROFILEREDIT);
        layoutIds.put(R.layout._activity_registration, LAYOUT__ACTIVITYREGISTRATION);
        layoutIds.put(R.layout._cs_content_layout, LAYOUT__CSCONTENTLAYOUT);
        layoutIds.put(R.layout._dialog_call_card, LAYOUT__DIALOGCALLCARD);
        layoutIds.put(R.layout._dialog_error, LAYOUT__DIALOGERROR);
        layoutIds.put(R.layout._dialog_liv_single_1, LAYOUT__DIALOGLIVSINGLE1);
        layoutIds.put(R.layout._dialog_migrate, LAYOUT__DIALOGMIGRATE);
        layoutIds.put(R.layout._dialog_notice_layout, LAYOUT__DIALOGNOTICELAYOUT);
        layoutIds.put(R.layout._dialog_single_choise_menu, LAYOUT__DIALOGSINGLECHOISEMENU);
        layoutIds.put(R.layout._dialog_single_choise_menu_item, LAYOUT__DIALOGSINGLECHOISEMENUITEM);
        layoutIds.put(R.layout._dialog_user_migrate, LAYOUT__DIALOGUSERMIGRATE);
        layoutIds.put(R.layout._earth_list_layout, LAYOUT__EARTHLISTLAYOUT);
        layoutIds.put(R.layout._fragment_base_input_panel, LAYOUT__FRAGMENTBASEINPUTPANEL);
        layoutIds.put(R.layout._fragment_blocks, LAYOUT__FRAGMENTBLOCKS);
        layoutIds.put(R.layout._fragment_dialog_brand, LAYOUT__FRAGMENTDIALOGBRAND);
        layoutIds.put(R.layout._fragment_dialog_info, LAYOUT__FRAGMENTDIALOGINFO);
        layoutIds.put(R.layout._fragment_dialog_normal, LAYOUT__FRAGMENTDIALOGNORMAL);
        layoutIds.put(R.layout._fragment_dialog_share, LAYOUT__FRAGMENTDIALOGSHARE);
        layoutIds.put(R.layout._fragment_dialog_upgrade, LAYOUT__FRAGMENTDIALOGUPGRADE);
        layoutIds.put(R.layout._fragment_dialog_vertical, LAYOUT__FRAGMENTDIALOGVERTICAL);
        layoutIds.put(R.layout._fragment_fast_match, LAYOUT__FRAGMENTFASTMATCH);
        layoutIds.put(R.layout._fragment_friends, LAYOUT__FRAGMENTFRIENDS);
        layoutIds.put(R.layout._fragment_im, LAYOUT__FRAGMENTIM);
        layoutIds.put(R.layout._fragment_input_dialog, LAYOUT__FRAGMENTINPUTDIALOG);
        layoutIds.put(R.layout._fragment_message, LAYOUT__FRAGMENTMESSAGE);
        layoutIds.put(R.layout._fragment_single, LAYOUT__FRAGMENTSINGLE);
        layoutIds.put(R.layout._fragment_webview, LAYOUT__FRAGMENTWEBVIEW);
        layoutIds.put(R.layout._fragment_webview_translucent, LAYOUT__FRAGMENTWEBVIEWTRANSLUCENT);
        layoutIds.put(R.layout._include_float_gift, LAYOUT__INCLUDEFLOATGIFT);
        layoutIds.put(R.layout._include_gift_ask, LAYOUT__INCLUDEGIFTASK);
        layoutIds.put(R.layout._include_gift_list, LAYOUT__INCLUDEGIFTLIST);
        layoutIds.put(R.layout._item_banner, LAYOUT__ITEMBANNER);
        layoutIds.put(R.layout._item_blocked_list, LAYOUT__ITEMBLOCKEDLIST);
        layoutIds.put(R.layout._item_friend, LAYOUT__ITEMFRIEND);
        layoutIds.put(R.layout._item_gender_avatar, LAYOUT__ITEMGENDERAVATAR);
        layoutIds.put(R.layout._item_guardians, LAYOUT__ITEMGUARDIANS);
        layoutIds.put(R.layout._item_popular, LAYOUT__ITEMPOPULAR);
        layoutIds.put(R.layout._item_profile_photos, LAYOUT__ITEMPROFILEPHOTOS);
        layoutIds.put(R.layout._item_profile_videos, LAYOUT__ITEMPROFILEVIDEOS);
        layoutIds.put(R.layout._item_single_text, LAYOUT__ITEMSINGLETEXT);
        layoutIds.put(R.layout._item_single_text_primary, LAYOUT__ITEMSINGLETEXTPRIMARY);
        layoutIds.put(R.layout._item_tpp_method_recently, LAYOUT__ITEMTPPMETHODRECENTLY);
        layoutIds.put(R.layout._layout_about_content, LAYOUT__LAYOUTABOUTCONTENT);
        layoutIds.put(R.layout._layout_oncall_float, LAYOUT__LAYOUTONCALLFLOAT);
        layoutIds.put(R.layout._level_adapter_item, LAYOUT__LEVELADAPTERITEM);
        layoutIds.put(R.layout._rc_vip_adapter_layout, LAYOUT__RCVIPADAPTERLAYOUT);
        layoutIds.put(R.layout._view_live_invite_card, LAYOUT__VIEWLIVEINVITECARD);
        layoutIds.put(R.layout._view_txt_msg, LAYOUT__VIEWTXTMSG);
        // First entry whose layout name has no leading underscore. Its value, 64, routes this
        // layout through the nested switch in getDataBinder rather than the first switch.
        layoutIds.put(R.layout.activity_live_rank, LAYOUT_ACTIVITYLIVERANK);
        layoutIds.put(R.layout.dialog_conversation, LAYOUT_DIALOGCONVERSATION);
        layoutIds.put(R.layout.dialog_live_existing_user_reward, LAYOUT_DIALOGLIVEEXISTINGUSERREWARD);
        layoutIds.put(R.layout.dialog_live_recommend_broadcaster, LAYOUT_DIALOGLIVERECOMMENDBROADCASTER);
        layoutIds.put(R.layout.dialog_money_exchange, LAYOUT_DIALOGMONEYEXCHANGE);
        layoutIds.put(R.layout.fragment_recyclerview, LAYOUT_FRAGMENTRECYCLERVIEW);
        layoutIds.put(R.layout.fragment_showcast_wall_live_list, LAYOUT_FRAGMENTSHOWCASTWALLLIVELIST);
        // Traced example: a view inflated from lorsavio_fragment_single_live looks up 71 here. It
        // matches nothing in the first switch, is above 50 but not above 100, reaches the nested
        // switch, and gets a RefreshListBinding if its tag is
        // "layout/lorsavio_fragment_single_live_0".
        layoutIds.put(R.layout.lorsavio_fragment_single_live, LAYOUT_IBLINKFRAGMENTSINGLELIVE);
        layoutIds.put(R.layout.lorsavio_item_gift_normal, LAYOUT_IBLINKITEMGIFTNORMAL);
        layoutIds.put(R.layout.lorsavio_item_live_card, LAYOUT_IBLINKITEMLIVECARD);
        layoutIds.put(R.layout.lorsavio_item_liveroom, LAYOUT_IBLINKITEMLIVEROOM);
        layoutIds.put(R.layout.lorsavio_item_tab_rank, LAYOUT_IBLINKITEMTABRANK);
        layoutIds.put(R.layout.lorsavio_live_enter_view_item, LAYOUT_IBLINKLIVEENTERVIEWITEM);
        layoutIds.put(R.layout.lorsavio_live_gift_count_popup, LAYOUT_IBLINKLIVEGIFTCOUNTPOPUP);
        layoutIds.put(R.layout.lorsavio_live_gift_live_room_send_view, LAYOUT_IBLINKLIVEGIFTLIVEROOMSENDVIEW);
        layoutIds.put(R.layout.lorsavio_live_gift_page, LAYOUT_IBLINKLIVEGIFTPAGE);
        layoutIds.put(R.layout.lorsavio_live_gift_pagers, LAYOUT_IBLINKLIVEGIFTPAGERS);
        layoutIds.put(R.layout.lorsavio_live_gift_panel, LAYOUT_IBLINKLIVEGIFTPANEL);
        layoutIds.put(R.layout.lorsavio_live_item_gift_panel, LAYOUT_IBLINKLIVEITEMGIFTPANEL);
        layoutIds.put(R.layout.lorsavio_live_item_wall_banner, LAYOUT_IBLINKLIVEITEMWALLBANNER);
        layoutIds.put(R.layout.lorsavio_live_widget_treasure_chest, LAYOUT_IBLINKLIVEWIDGETTREASURECHEST);
        layoutIds.put(R.layout.lorsavio_lucky_svga_result_view, LAYOUT_IBLINKLUCKYSVGARESULTVIEW);
        layoutIds.put(R.layout.item_live_im_tab, LAYOUT_ITEMLIVEIMTAB);
        layoutIds.put(R.layout.item_live_wall_secondery_tab, LAYOUT_ITEMLIVEWALLSECONDERYTAB);
        layoutIds.put(R.layout.item_live_wall_type_and_subtag, LAYOUT_ITEMLIVEWALLTYPEANDSUBTAG);
        layoutIds.put(R.layout.item_rank_rich, LAYOUT_ITEMRANKRICH);
        layoutIds.put(R.layout.item_rank_rich_page, LAYOUT_ITEMRANKRICHPAGE);
        layoutIds.put(R.layout.live_activity_live_multi_room, LAYOUT_LIVEACTIVITYLIVEMULTIROOM);
        layoutIds.put(R.layout.live_activity_live_room, LAYOUT_LIVEACTIVITYLIVEROOM);
        layoutIds.put(R.layout.live_activity_live_room_list, LAYOUT_LIVEACTIVITYLIVEROOMLIST);
        layoutIds.put(R.layout.live_fragment_game_room, LAYOUT_LIVEFRAGMENTGAMEROOM);
        layoutIds.put(R.layout.metu_live_gift_page, LAYOUT_METULIVEGIFTPAGE);
        layoutIds.put(R.layout.metu_popup_game_panel, LAYOUT_METUPOPUPGAMEPANEL);
        layoutIds.put(R.layout.metu_widget_user_multi_avater, LAYOUT_METUWIDGETUSERMULTIAVATER);
        layoutIds.put(R.layout.metulive_activity_live_room_ending, LAYOUT_METULIVEACTIVITYLIVEROOMENDING);
        layoutIds.put(R.layout.metulive_burl_cover_view, LAYOUT_METULIVEBURLCOVERVIEW);
        layoutIds.put(R.layout.metulive_dialog_live_on_call, LAYOUT_METULIVEDIALOGLIVEONCALL);
        // From this entry on, values 101 to 138 are resolved by internalGetViewDataBinding1
        // instead of the two switches inside getDataBinder.
        layoutIds.put(R.layout.metulive_fd_gift_panel, LAYOUT_METULIVEFDGIFTPANEL);
        layoutIds.put(R.layout.metulive_fragment_coins_recharge, LAYOUT_METULIVEFRAGMENTCOINSRECHARGE);
        layoutIds.put(R.layout.metulive_game_notice_item_view, LAYOUT_METULIVEGAMENOTICEITEMVIEW);
        layoutIds.put(R.layout.metulive_game_roomlayer_chatpad_base, LAYOUT_METULIVEGAMEROOMLAYERCHATPADBASE);
        layoutIds.put(R.layout.metulive_game_widget_input_tool_bar, LAYOUT_METULIVEGAMEWIDGETINPUTTOOLBAR);
        layoutIds.put(R.layout.metulive_gift_barrage, LAYOUT_METULIVEGIFTBARRAGE);
        layoutIds.put(R.layout.metulive_item_charm, LAYOUT_METULIVEITEMCHARM);
        layoutIds.put(R.layout.metulive_item_footer, LAYOUT_METULIVEITEMFOOTER);
        layoutIds.put(R.layout.metulive_item_gift_panel, LAYOUT_METULIVEITEMGIFTPANEL);
        layoutIds.put(R.layout.metulive_item_leaderboard_medal, LAYOUT_METULIVEITEMLEADERBOARDMEDAL);
        layoutIds.put(R.layout.metulive_item_leaderboard_normal, LAYOUT_METULIVEITEMLEADERBOARDNORMAL);
        layoutIds.put(R.layout.metulive_item_popup_game_item, LAYOUT_METULIVEITEMPOPUPGAMEITEM);
        layoutIds.put(R.layout.metulive_item_popup_game_page, LAYOUT_METULIVEITEMPOPUPGAMEPAGE);
        layoutIds.put(R.layout.metulive_msg_ask, LAYOUT_METULIVEMSGASK);
        layoutIds.put(R.layout.metulive_msg_bubble_common, LAYOUT_METULIVEMSGBUBBLECOMMON);
        layoutIds.put(R.layout.metulive_msg_follow, LAYOUT_METULIVEMSGFOLLOW);
        layoutIds.put(R.layout.metulive_notice_item_view, LAYOUT_METULIVENOTICEITEMVIEW);
        layoutIds.put(R.layout.metulive_pattern_live_game_room, LAYOUT_METULIVEPATTERNLIVEGAMEROOM);
        layoutIds.put(R.layout.metulive_pattern_live_stream_room, LAYOUT_METULIVEPATTERNLIVESTREAMROOM);
        layoutIds.put(R.layout.metulive_popup_anchor_auditor_list_item, LAYOUT_METULIVEPOPUPANCHORAUDITORLISTITEM);
        layoutIds.put(R.layout.metulive_popup_charming_rank_list_item, LAYOUT_METULIVEPOPUPCHARMINGRANKLISTITEM);
        layoutIds.put(R.layout.metulive_popup_live_rank, LAYOUT_METULIVEPOPUPLIVERANK);
        layoutIds.put(R.layout.metulive_popup_user_info, LAYOUT_METULIVEPOPUPUSERINFO);
        layoutIds.put(R.layout.metulive_room_end_view, LAYOUT_METULIVEROOMENDVIEW);
        layoutIds.put(R.layout.metulive_room_game_view, LAYOUT_METULIVEROOMGAMEVIEW);
        layoutIds.put(R.layout.metulive_roomlayer_chatpad_base, LAYOUT_METULIVEROOMLAYERCHATPADBASE);
        layoutIds.put(R.layout.metulive_widget_auditorium, LAYOUT_METULIVEWIDGETAUDITORIUM);
        layoutIds.put(R.layout.metulive_widget_input_tool_bar, LAYOUT_METULIVEWIDGETINPUTTOOLBAR);
        layoutIds.put(R.layout.metulive_widget_item_pendant, LAYOUT_METULIVEWIDGETITEMPENDANT);
        layoutIds.put(R.layout.metulive_widget_pendant_pager, LAYOUT_METULIVEWIDGETPENDANTPAGER);
        layoutIds.put(R.layout.metulive_widget_rank_page, LAYOUT_METULIVEWIDGETRANKPAGE);
        layoutIds.put(R.layout.metulive_widget_rank_period_pager, LAYOUT_METULIVEWIDGETRANKPERIODPAGER);
        layoutIds.put(R.layout.metulive_widget_userinfo, LAYOUT_METULIVEWIDGETUSERINFO);
        layoutIds.put(R.layout.popup_live_wall_more, LAYOUT_POPUPLIVEWALLMORE);
        layoutIds.put(R.layout.view_avatar_upload, LAYOUT_VIEWAVATARUPLOAD);
        layoutIds.put(R.layout.view_guardians_entrance, LAYOUT_VIEWGUARDIANSENTRANCE);
        layoutIds.put(R.layout.view_profile_photo_upload, LAYOUT_VIEWPROFILEPHOTOUPLOAD);
        // Last of the 138 entries. Its value equals the upper bound tested before
        // internalGetViewDataBinding1 is called, so it is the highest id that still reaches a
        // case.
        layoutIds.put(R.layout.view_profile_video_upload, LAYOUT_VIEWPROFILEVIDEOUPLOAD);
    }

    /**
     * Builds the binding for internal ids 101 to 138, the third dispatch block of getDataBinder,
     * which calls it only after its range checks. Each case accepts only its own layout's
     * "layout/<name>_0" tag and otherwise throws IllegalArgumentException naming the layout and
     * the tag received. An id with no case, including any at or below 100, returns null. It does
     * not check the tag for null itself: a null tag fails every equals test and throws with
     * "Received: null". It expects the translated internal id, not an R.layout id.
     */
    public static ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // internalId is the value from layoutIds. Callers must translate an R.layout id through
        // that table first, since the raw resource id is not one of the case constants.
        switch(internalId) {
            // Case 101 is the first id handled here. The tag test calls String.equals on the
            // literal, so the match is exact and case-sensitive, and a tag of another type, such
            // as an Integer, never matches.
            case  LAYOUT_METULIVEFDGIFTPANEL: {
                // The expected string is the same key that LayoutTagIds maps to
                // R.layout.metulive_fd_gift_panel. The two tables must agree, or getLayoutId would
                // name a layout whose case then rejects the tag.
                if ("layout/metulive_fd_gift_panel_0".equals(tag)) {
                    return new GiftPagerBindingImpl(view, component);
                }
                // Reached when the root's tag is any other string, for example
                // "layout/metulive_fd_gift_panel_1". The message includes the received tag, and
                // nothing is returned, so the caller never gets a binding for the wrong layout.
                throw new IllegalArgumentException("The tag for metulive_fd_gift_panel is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEFRAGMENTCOINSRECHARGE: {
                if ("layout/metulive_fragment_coins_recharge_0".equals(tag)) {
                    return new UserBalanceBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_fragment_coins_recharge is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEGAMENOTICEITEMVIEW: {
                if ("layout/metulive_game_notice_item_view_0".equals(tag)) {
                    return new NoticeBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_game_notice_item_view is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEGAMEROOMLAYERCHATPADBASE: {
                if ("layout/metulive_game_roomlayer_chatpad_base_0".equals(tag)) {
                    // This binding's constructor takes a View array, so the single root is wrapped
                    // in a one-element array. The View-array overload of getDataBinder builds the
                    // same class for id 104 from an array the caller supplies.
                    return new LiveNoticeBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_game_roomlayer_chatpad_base is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEGAMEWIDGETINPUTTOOLBAR: {
                if ("layout/metulive_game_widget_input_tool_bar_0".equals(tag)) {
                    return new LiveGameBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_game_widget_input_tool_bar is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEGIFTBARRAGE: {
                if ("layout/metulive_gift_barrage_0".equals(tag)) {
                    return new ComboGiftBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_gift_barrage is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEITEMCHARM: {
                if ("layout/metulive_item_charm_0".equals(tag)) {
                    return new RankCharmItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_item_charm is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEITEMFOOTER: {
                if ("layout/metulive_item_footer_0".equals(tag)) {
                    return new TextOnlyBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_item_footer is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEITEMGIFTPANEL: {
                if ("layout/metulive_item_gift_panel_0".equals(tag)) {
                    // Id 109 is another array-taking binding. It also has a case in the View-array
                    // overload, so a change to the tag or class here needs the same change there.
                    return new ImageTextPairBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_item_gift_panel is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEITEMLEADERBOARDMEDAL: {
                if ("layout/metulive_item_leaderboard_medal_0".equals(tag)) {
                    return new FollowItemBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_item_leaderboard_medal is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEITEMLEADERBOARDNORMAL: {
                if ("layout/metulive_item_leaderboard_normal_0".equals(tag)) {
                    return new LiveRankItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_item_leaderboard_normal is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEITEMPOPUPGAMEITEM: {
                if ("layout/metulive_item_popup_game_item_0".equals(tag)) {
                    return new GameInfoBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_item_popup_game_item is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEITEMPOPUPGAMEPAGE: {
                if ("layout/metulive_item_popup_game_page_0".equals(tag)) {
                    return new GameGridBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_item_popup_game_page is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEMSGASK: {
                if ("layout/metulive_msg_ask_0".equals(tag)) {
                    return new GiftItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_msg_ask is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEMSGBUBBLECOMMON: {
                if ("layout/metulive_msg_bubble_common_0".equals(tag)) {
                    return new ChatMessageBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_msg_bubble_common is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEMSGFOLLOW: {
                if ("layout/metulive_msg_follow_0".equals(tag)) {
                    return new MessageItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_msg_follow is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVENOTICEITEMVIEW: {
                if ("layout/metulive_notice_item_view_0".equals(tag)) {
                    return new NoticeItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_notice_item_view is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEPATTERNLIVEGAMEROOM: {
                if ("layout/metulive_pattern_live_game_room_0".equals(tag)) {
                    // Same one-element wrapping for id 118. When a caller has several root views,
                    // the View-array overload receives them and passes them all to
                    // LiveRoomBinding3 instead.
                    return new LiveRoomBinding3(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_pattern_live_game_room is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEPATTERNLIVESTREAMROOM: {
                if ("layout/metulive_pattern_live_stream_room_0".equals(tag)) {
                    return new LiveAudienceBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_pattern_live_stream_room is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEPOPUPANCHORAUDITORLISTITEM: {
                if ("layout/metulive_popup_anchor_auditor_list_item_0".equals(tag)) {
                    return new MutilAvaterBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_popup_anchor_auditor_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEPOPUPCHARMINGRANKLISTITEM: {
                if ("layout/metulive_popup_charming_rank_list_item_0".equals(tag)) {
                    return new LiveRankItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_popup_charming_rank_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEPOPUPLIVERANK: {
                if ("layout/metulive_popup_live_rank_0".equals(tag)) {
                    return new RankCategoryBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_popup_live_rank is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEPOPUPUSERINFO: {
                if ("layout/metulive_popup_user_info_0".equals(tag)) {
                    return new UserInfoDialogBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_popup_user_info is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEROOMENDVIEW: {
                if ("layout/metulive_room_end_view_0".equals(tag)) {
                    return new LiveEndBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_room_end_view is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEROOMGAMEVIEW: {
                if ("layout/metulive_room_game_view_0".equals(tag)) {
                    return new WebViewBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_room_game_view is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEROOMLAYERCHATPADBASE: {
                if ("layout/metulive_roomlayer_chatpad_base_0".equals(tag)) {
                    return new LiveRoomBinding6(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_roomlayer_chatpad_base is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEWIDGETAUDITORIUM: {
                if ("layout/metulive_widget_auditorium_0".equals(tag)) {
                    // Id 127 follows the same pattern: the single-view path wraps the root in an
                    // array, and the multi-view path forwards the caller's array unchanged.
                    return new AuditoriumAvatarBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_widget_auditorium is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEWIDGETINPUTTOOLBAR: {
                if ("layout/metulive_widget_input_tool_bar_0".equals(tag)) {
                    return new LiveCallControlsBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_widget_input_tool_bar is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEWIDGETITEMPENDANT: {
                if ("layout/metulive_widget_item_pendant_0".equals(tag)) {
                    return new ImageItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_widget_item_pendant is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEWIDGETPENDANTPAGER: {
                if ("layout/metulive_widget_pendant_pager_0".equals(tag)) {
                    return new BannerBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_widget_pendant_pager is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEWIDGETRANKPAGE: {
                if ("layout/metulive_widget_rank_page_0".equals(tag)) {
                    return new RankListBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_widget_rank_page is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEWIDGETRANKPERIODPAGER: {
                if ("layout/metulive_widget_rank_period_pager_0".equals(tag)) {
                    return new RankTabBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for metulive_widget_rank_period_pager is invalid. Received: " + tag);
            }
            case  LAYOUT_METULIVEWIDGETUSERINFO: {
                if ("layout/metulive_widget_userinfo_0".equals(tag)) {
                    // In this method, ids 104, 109, 110, 118, 119, 126, 127, 130 and 133 are built
                    // from an array, and together with 82 in getDataBinder they make up the ten
                    // layouts that also have a case in the View-array overload.
                    return new UserInfoBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_widget_userinfo is invalid. Received: " + tag);
            }
            case  LAYOUT_POPUPLIVEWALLMORE: {
                if ("layout/popup_live_wall_more_0".equals(tag)) {
                    return new GameTagsBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for popup_live_wall_more is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWAVATARUPLOAD: {
                if ("layout/view_avatar_upload_0".equals(tag)) {
                    return new AvatarUploadBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for view_avatar_upload is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWGUARDIANSENTRANCE: {
                if ("layout/view_guardians_entrance_0".equals(tag)) {
                    return new GuardianStyleBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for view_guardians_entrance is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWPROFILEPHOTOUPLOAD: {
                if ("layout/view_profile_photo_upload_0".equals(tag)) {
                    return new UploadStatusBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for view_profile_photo_upload is invalid. Received: " + tag);
            }
            // Case 138 is the last internal id. Nothing above it has a case, so any larger value
            // falls through the switch to the null return.
            case  LAYOUT_VIEWPROFILEVIDEOUPLOAD: {
                if ("layout/view_profile_video_upload_0".equals(tag)) {
                    return new UploadStatusBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for view_profile_video_upload is invalid. Received: " + tag);
            }
        }
        // Null here means the id had no case. getDataBinder does not return it early, but it ends
        // with null as well, so the caller sees the same result as for an unregistered layout.
        return null;
    }

    /**
     * Resolves one inflated root. layoutIds turns the R.layout id into an internal id, the view's
     * tag is read once and checked against that layout's expected tag, and the matching binding is
     * built from the view and component. For example, R.layout._activity_account maps to 2, the
     * tag must be "layout/_activity_account_0", and a TitleBinding is returned. Unregistered
     * layouts return null. A registered layout with a null tag throws RuntimeException, and one
     * with any other tag throws IllegalArgumentException.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
    int layoutId) {
        // SparseIntArray.get yields 0 for an R.layout id that the static block never put, and the
        // next test treats 0 as not belonging to this mapper.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only positive ids go further. Any other value, including an unknown layout, skips to the
        // final return null without reading the view, so an untagged view is an error only for a
        // layout this mapper knows.
        if(localizedLayoutId > 0) {
            // The tag is read once and reused by every case and by internalGetViewDataBinding1, so
            // all checks compare the same value.
            final Object tag = view.getTag();
            // A registered layout whose root has no tag fails here, before any case runs, so no
            // case in this method ever compares against a null tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // First of three dispatch blocks. This switch covers ids 1 to 50, and each case either
            // returns or throws, so control leaves it only for an id it has no case for.
            switch(localizedLayoutId) {
                // Case 1: a root tagged "layout/_activity_about_0" gives AboutActivityBinding.
                // Every case below has the same shape and differs only in the tag literal, the
                // binding class and the layout name in the message.
                case  LAYOUT__ACTIVITYABOUT: {
                    if ("layout/_activity_about_0".equals(tag)) {
                        return new AboutActivityBinding(view, component);
                    }
                    // The message names the layout this case expects and the tag actually found.
                    // No binding is returned on this path.
                    throw new IllegalArgumentException("The tag for _activity_about is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYACCOUNT: {
                    if ("layout/_activity_account_0".equals(tag)) {
                        return new TitleBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_account is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYCONVERSATION: {
                    if ("layout/_activity_conversation_0".equals(tag)) {
                        return new LiveRoomBinding5(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_conversation is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYDETAIL: {
                    if ("layout/_activity_detail_0".equals(tag)) {
                        return new UserProfileBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_detail is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYEVALUATION: {
                    if ("layout/_activity_evaluation_0".equals(tag)) {
                        return new EvaluationDialogBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_evaluation is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYFASTMATCHING: {
                    if ("layout/_activity_fast_matching_0".equals(tag)) {
                        return new UserInfoCardBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_fast_matching is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYGESTUREIMGPAGER: {
                    if ("layout/_activity_gesture_img_pager_0".equals(tag)) {
                        return new PagerFragmentBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_gesture_img_pager is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYGUARDIANS: {
                    if ("layout/_activity_guardians_0".equals(tag)) {
                        return new GuardianRankBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_guardians is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYHTMLWEB: {
                    if ("layout/_activity_html_web_0".equals(tag)) {
                        return new WebViewBinding3(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_html_web is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYIMAGEDETAIL: {
                    if ("layout/_activity_image_detail_0".equals(tag)) {
                        return new ChargeBannerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_image_detail is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYLAUNCHER: {
                    if ("layout/_activity_launcher_0".equals(tag)) {
                        return new GuideBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_launcher is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYLEVELLAYOUT: {
                    if ("layout/_activity_level_layout_0".equals(tag)) {
                        return new LevelPanelBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_level_layout is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYLOGIN: {
                    if ("layout/_activity_login_0".equals(tag)) {
                        return new LoginBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYMAIN: {
                    if ("layout/_activity_main_0".equals(tag)) {
                        return new HomeBottomBarBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYONCALL: {
                    if ("layout/_activity_oncall_0".equals(tag)) {
                        return new CallMatchCardBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_oncall is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYPROFILEREDIT: {
                    if ("layout/_activity_profiler_edit_0".equals(tag)) {
                        return new EditProfileBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_profiler_edit is invalid. Received: " + tag);
                }
                case  LAYOUT__ACTIVITYREGISTRATION: {
                    if ("layout/_activity_registration_0".equals(tag)) {
                        return new AvatarUploadBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _activity_registration is invalid. Received: " + tag);
                }
                case  LAYOUT__CSCONTENTLAYOUT: {
                    if ("layout/_cs_content_layout_0".equals(tag)) {
                        return new CustomerServiceBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _cs_content_layout is invalid. Received: " + tag);
                }
                case  LAYOUT__DIALOGCALLCARD: {
                    if ("layout/_dialog_call_card_0".equals(tag)) {
                        return new ConfirmDialogBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_call_card is invalid. Received: " + tag);
                }
                case  LAYOUT__DIALOGERROR: {
                    if ("layout/_dialog_error_0".equals(tag)) {
                        return new ConfirmDialogBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_error is invalid. Received: " + tag);
                }
                case  LAYOUT__DIALOGLIVSINGLE1: {
                    if ("layout/_dialog_liv_single_1_0".equals(tag)) {
                        return new ConfirmDialogBinding3(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_liv_single_1 is invalid. Received: " + tag);
                }
                case  LAYOUT__DIALOGMIGRATE: {
                    if ("layout/_dialog_migrate_0".equals(tag)) {
                        return new UpgradeDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_migrate is invalid. Received: " + tag);
                }
                case  LAYOUT__DIALOGNOTICELAYOUT: {
                    if ("layout/_dialog_notice_layout_0".equals(tag)) {
                        return new NoticeDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_notice_layout is invalid. Received: " + tag);
                }
                case  LAYOUT__DIALOGSINGLECHOISEMENU: {
                    if ("layout/_dialog_single_choise_menu_0".equals(tag)) {
                        return new SimpleLayoutBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_single_choise_menu is invalid. Received: " + tag);
                }
                case  LAYOUT__DIALOGSINGLECHOISEMENUITEM: {
                    if ("layout/_dialog_single_choise_menu_item_0".equals(tag)) {
                        return new CheckLineBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_single_choise_menu_item is invalid. Received: " + tag);
                }
                case  LAYOUT__DIALOGUSERMIGRATE: {
                    if ("layout/_dialog_user_migrate_0".equals(tag)) {
                        return new SimpleRelativeBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_user_migrate is invalid. Received: " + tag);
                }
                case  LAYOUT__EARTHLISTLAYOUT: {
                    if ("layout/_earth_list_layout_0".equals(tag)) {
                        return new EarthItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _earth_list_layout is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTBASEINPUTPANEL: {
                    if ("layout/_fragment_base_input_panel_0".equals(tag)) {
                        return new KeyboardInputBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_base_input_panel is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTBLOCKS: {
                    if ("layout/_fragment_blocks_0".equals(tag)) {
                        return new RefreshRecyclerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_blocks is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTDIALOGBRAND: {
                    if ("layout/_fragment_dialog_brand_0".equals(tag)) {
                        return new BrandDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_brand is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTDIALOGINFO: {
                    if ("layout/_fragment_dialog_info_0".equals(tag)) {
                        return new TitleButtonBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_info is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTDIALOGNORMAL: {
                    if ("layout/_fragment_dialog_normal_0".equals(tag)) {
                        return new ConfirmDialogBinding4(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_normal is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTDIALOGSHARE: {
                    if ("layout/_fragment_dialog_share_0".equals(tag)) {
                        return new InvitationCodeBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_share is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTDIALOGUPGRADE: {
                    if ("layout/_fragment_dialog_upgrade_0".equals(tag)) {
                        return new DialogBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_upgrade is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTDIALOGVERTICAL: {
                    if ("layout/_fragment_dialog_vertical_0".equals(tag)) {
                        return new ConfirmDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_vertical is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTFASTMATCH: {
                    if ("layout/_fragment_fast_match_0".equals(tag)) {
                        return new MatchRandomBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_fast_match is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTFRIENDS: {
                    if ("layout/_fragment_friends_0".equals(tag)) {
                        return new RefreshListBinding3(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_friends is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTIM: {
                    if ("layout/_fragment_im_0".equals(tag)) {
                        return new TabLayoutBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_im is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTINPUTDIALOG: {
                    if ("layout/_fragment_input_dialog_0".equals(tag)) {
                        return new EditDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_input_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTMESSAGE: {
                    if ("layout/_fragment_message_0".equals(tag)) {
                        return new FragmentContainerBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_message is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTSINGLE: {
                    if ("layout/_fragment_single_0".equals(tag)) {
                        return new RefreshLayoutBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_single is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTWEBVIEW: {
                    if ("layout/_fragment_webview_0".equals(tag)) {
                        return new ReaderWebviewBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_webview is invalid. Received: " + tag);
                }
                case  LAYOUT__FRAGMENTWEBVIEWTRANSLUCENT: {
                    if ("layout/_fragment_webview_translucent_0".equals(tag)) {
                        return new WebViewBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_webview_translucent is invalid. Received: " + tag);
                }
                case  LAYOUT__INCLUDEFLOATGIFT: {
                    if ("layout/_include_float_gift_0".equals(tag)) {
                        return new FloatGiftBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _include_float_gift is invalid. Received: " + tag);
                }
                case  LAYOUT__INCLUDEGIFTASK: {
                    if ("layout/_include_gift_ask_0".equals(tag)) {
                        return new GiftAskBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _include_gift_ask is invalid. Received: " + tag);
                }
                case  LAYOUT__INCLUDEGIFTLIST: {
                    if ("layout/_include_gift_list_0".equals(tag)) {
                        return new GiftDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _include_gift_list is invalid. Received: " + tag);
                }
                case  LAYOUT__ITEMBANNER: {
                    if ("layout/_item_banner_0".equals(tag)) {
                        return new BannerBinding3(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _item_banner is invalid. Received: " + tag);
                }
                case  LAYOUT__ITEMBLOCKEDLIST: {
                    if ("layout/_item_blocked_list_0".equals(tag)) {
                        return new UserProfileBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _item_blocked_list is invalid. Received: " + tag);
                }
                case  LAYOUT__ITEMFRIEND: {
                    if ("layout/_item_friend_0".equals(tag)) {
                        return new UserItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _item_friend is invalid. Received: " + tag);
                }
                // Case 50 closes the first block. Id 51 and above are handled after the switch, by
                // the range tests that follow.
                case  LAYOUT__ITEMGENDERAVATAR: {
                    if ("layout/_item_gender_avatar_0".equals(tag)) {
                        return new AvatarBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for _item_gender_avatar is invalid. Received: " + tag);
                }
            }
            // Splits the remaining ids: 51 to 100 go to the nested switch below, and 101 to 138 go
            // to internalGetViewDataBinding1. Cutting the dispatch into three blocks keeps each
            // switch to at most fifty cases.
            if(localizedLayoutId>50) {
                // ids above 100 are resolved by internalGetViewDataBinding1
                if(localizedLayoutId>100) {
                    // The bound equals the highest internal id, 138. Since layoutIds holds only 1
                    // to 138, every id that passes the earlier tests also passes this one.
                    if(localizedLayoutId<=138) {
                        // The tag, already checked for null, is passed along, and the helper
                        // applies its own per-layout equals test, so a mismatched tag throws from
                        // inside the helper. Example: R.layout.metulive_widget_userinfo maps to
                        // 133, passes both range tests and comes back as a UserInfoBinding built
                        // around a one-element view array.
                        ViewDataBinding dataBinding = internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                        // A null result, meaning the helper had no case for this id, is not
                        // returned here. Control falls through to the method's final return null
                        // instead.
                        if(dataBinding != null) {
                            return dataBinding;
                        }
                    }
                } else {
                    // Second dispatch block, for ids 51 to 100. As in the first block, every case
                    // returns or throws, so control leaves this switch only for an id it has no
                    // case for.
                    switch(localizedLayoutId) {
                        // Case 51 is the first id above the first block's range. A root tagged
                        // "layout/_item_guardians_0" yields RankItemBinding2.
                        case  LAYOUT__ITEMGUARDIANS: {
                            if ("layout/_item_guardians_0".equals(tag)) {
                                return new RankItemBinding2(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _item_guardians is invalid. Received: " + tag);
                        }
                        // Traced example: R.layout._item_popular maps to 52. It matches nothing in
                        // the first switch, is above 50 but not above 100, arrives here, and
                        // returns LiveItemBinding when the tag matches.
                        case  LAYOUT__ITEMPOPULAR: {
                            if ("layout/_item_popular_0".equals(tag)) {
                                return new LiveItemBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _item_popular is invalid. Received: " + tag);
                        }
                        case  LAYOUT__ITEMPROFILEPHOTOS: {
                            if ("layout/_item_profile_photos_0".equals(tag)) {
                                return new PhotoUploadViewBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _item_profile_photos is invalid. Received: " + tag);
                        }
                        case  LAYOUT__ITEMPROFILEVIDEOS: {
                            if ("layout/_item_profile_videos_0".equals(tag)) {
                                return new VideoUploadBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _item_profile_videos is invalid. Received: " + tag);
                        }
                        case  LAYOUT__ITEMSINGLETEXT: {
                            if ("layout/_item_single_text_0".equals(tag)) {
                                return new CountryPickerBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _item_single_text is invalid. Received: " + tag);
                        }
                        case  LAYOUT__ITEMSINGLETEXTPRIMARY: {
                            if ("layout/_item_single_text_primary_0".equals(tag)) {
                                return new AvatarTextBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _item_single_text_primary is invalid. Received: " + tag);
                        }
                        case  LAYOUT__ITEMTPPMETHODRECENTLY: {
                            if ("layout/_item_tpp_method_recently_0".equals(tag)) {
                                return new DownloadCardBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _item_tpp_method_recently is invalid. Received: " + tag);
                        }
                        case  LAYOUT__LAYOUTABOUTCONTENT: {
                            if ("layout/_layout_about_content_0".equals(tag)) {
                                return new InputViewBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _layout_about_content is invalid. Received: " + tag);
                        }
                        case  LAYOUT__LAYOUTONCALLFLOAT: {
                            if ("layout/_layout_oncall_float_0".equals(tag)) {
                                return new CallItemBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _layout_oncall_float is invalid. Received: " + tag);
                        }
                        case  LAYOUT__LEVELADAPTERITEM: {
                            if ("layout/_level_adapter_item_0".equals(tag)) {
                                return new LevelBadgeBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _level_adapter_item is invalid. Received: " + tag);
                        }
                        case  LAYOUT__RCVIPADAPTERLAYOUT: {
                            if ("layout/_rc_vip_adapter_layout_0".equals(tag)) {
                                return new RankSubItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _rc_vip_adapter_layout is invalid. Received: " + tag);
                        }
                        case  LAYOUT__VIEWLIVEINVITECARD: {
                            if ("layout/_view_live_invite_card_0".equals(tag)) {
                                return new LiveInviteCardBinding2(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _view_live_invite_card is invalid. Received: " + tag);
                        }
                        case  LAYOUT__VIEWTXTMSG: {
                            if ("layout/_view_txt_msg_0".equals(tag)) {
                                return new TranslationBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for _view_txt_msg is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYLIVERANK: {
                            if ("layout/activity_live_rank_0".equals(tag)) {
                                return new ActivityRankBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for activity_live_rank is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DIALOGCONVERSATION: {
                            if ("layout/dialog_conversation_0".equals(tag)) {
                                return new ToolbarFragmentBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for dialog_conversation is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DIALOGLIVEEXISTINGUSERREWARD: {
                            if ("layout/dialog_live_existing_user_reward_0".equals(tag)) {
                                return new AvatarEffectsBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for dialog_live_existing_user_reward is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DIALOGLIVERECOMMENDBROADCASTER: {
                            if ("layout/dialog_live_recommend_broadcaster_0".equals(tag)) {
                                return new RecommendBroadcasterBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for dialog_live_recommend_broadcaster is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DIALOGMONEYEXCHANGE: {
                            if ("layout/dialog_money_exchange_0".equals(tag)) {
                                return new MoneyExchangeBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for dialog_money_exchange is invalid. Received: " + tag);
                        }
                        case  LAYOUT_FRAGMENTRECYCLERVIEW: {
                            if ("layout/fragment_recyclerview_0".equals(tag)) {
                                return new RecyclerListBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_recyclerview is invalid. Received: " + tag);
                        }
                        case  LAYOUT_FRAGMENTSHOWCASTWALLLIVELIST: {
                            if ("layout/fragment_showcast_wall_live_list_0".equals(tag)) {
                                return new RankBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_showcast_wall_live_list is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKFRAGMENTSINGLELIVE: {
                            if ("layout/lorsavio_fragment_single_live_0".equals(tag)) {
                                return new RefreshListBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_fragment_single_live is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKITEMGIFTNORMAL: {
                            if ("layout/lorsavio_item_gift_normal_0".equals(tag)) {
                                return new GiftItemBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_item_gift_normal is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKITEMLIVECARD: {
                            if ("layout/lorsavio_item_live_card_0".equals(tag)) {
                                return new VideoCallCardBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_item_live_card is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKITEMLIVEROOM: {
                            if ("layout/lorsavio_item_liveroom_0".equals(tag)) {
                                return new RoomCardBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_item_liveroom is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKITEMTABRANK: {
                            if ("layout/lorsavio_item_tab_rank_0".equals(tag)) {
                                return new ImageTextBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_item_tab_rank is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKLIVEENTERVIEWITEM: {
                            if ("layout/lorsavio_live_enter_view_item_0".equals(tag)) {
                                return new EnterRoomTipBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_live_enter_view_item is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKLIVEGIFTCOUNTPOPUP: {
                            if ("layout/lorsavio_live_gift_count_popup_0".equals(tag)) {
                                return new CountBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_live_gift_count_popup is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKLIVEGIFTLIVEROOMSENDVIEW: {
                            if ("layout/lorsavio_live_gift_live_room_send_view_0".equals(tag)) {
                                return new ComboPanelBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_live_gift_live_room_send_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKLIVEGIFTPAGE: {
                            if ("layout/lorsavio_live_gift_page_0".equals(tag)) {
                                return new ListBinding2(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_live_gift_page is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKLIVEGIFTPAGERS: {
                            if ("layout/lorsavio_live_gift_pagers_0".equals(tag)) {
                                return new GiftListBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_live_gift_pagers is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKLIVEGIFTPANEL: {
                            if ("layout/lorsavio_live_gift_panel_0".equals(tag)) {
                                return new GiftPanelBinding3(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_live_gift_panel is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKLIVEITEMGIFTPANEL: {
                            if ("layout/lorsavio_live_item_gift_panel_0".equals(tag)) {
                                // The only array-taking binding in the first two blocks. The
                                // single root is wrapped in a one-element array, and the
                                // View-array overload builds the same class for id 82 from the
                                // caller's array.
                                return new GiftItemBindingImpl2(component, new View[]{view});
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_live_item_gift_panel is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKLIVEITEMWALLBANNER: {
                            if ("layout/lorsavio_live_item_wall_banner_0".equals(tag)) {
                                return new BannerLayoutBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_live_item_wall_banner is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKLIVEWIDGETTREASURECHEST: {
                            if ("layout/lorsavio_live_widget_treasure_chest_0".equals(tag)) {
                                return new TreasureTipsBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_live_widget_treasure_chest is invalid. Received: " + tag);
                        }
                        case  LAYOUT_IBLINKLUCKYSVGARESULTVIEW: {
                            if ("layout/lorsavio_lucky_svga_result_view_0".equals(tag)) {
                                return new LuckBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for lorsavio_lucky_svga_result_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ITEMLIVEIMTAB: {
                            if ("layout/item_live_im_tab_0".equals(tag)) {
                                return new RedDotItemBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for item_live_im_tab is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ITEMLIVEWALLSECONDERYTAB: {
                            if ("layout/item_live_wall_secondery_tab_0".equals(tag)) {
                                return new MultiImageItemBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for item_live_wall_secondery_tab is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ITEMLIVEWALLTYPEANDSUBTAG: {
                            if ("layout/item_live_wall_type_and_subtag_0".equals(tag)) {
                                return new SubTagBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for item_live_wall_type_and_subtag is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ITEMRANKRICH: {
                            if ("layout/item_rank_rich_0".equals(tag)) {
                                return new RankItemBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for item_rank_rich is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ITEMRANKRICHPAGE: {
                            if ("layout/item_rank_rich_page_0".equals(tag)) {
                                return new RichRankBinding2(view, component);
                            }
                            throw new IllegalArgumentException("The tag for item_rank_rich_page is invalid. Received: " + tag);
                        }
                        case  LAYOUT_LIVEACTIVITYLIVEMULTIROOM: {
                            if ("layout/live_activity_live_multi_room_0".equals(tag)) {
                                return new RoomCoverBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for live_activity_live_multi_room is invalid. Received: " + tag);
                        }
                        case  LAYOUT_LIVEACTIVITYLIVEROOM: {
                            if ("layout/live_activity_live_room_0".equals(tag)) {
                                return new LiveRoomBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for live_activity_live_room is invalid. Received: " + tag);
                        }
                        case  LAYOUT_LIVEACTIVITYLIVEROOMLIST: {
                            if ("layout/live_activity_live_room_list_0".equals(tag)) {
                                return new ViewPagerBinding2(view, component);
                            }
                            throw new IllegalArgumentException("The tag for live_activity_live_room_list is invalid. Received: " + tag);
                        }
                        case  LAYOUT_LIVEFRAGMENTGAMEROOM: {
                            if ("layout/live_fragment_game_room_0".equals(tag)) {
                                return new LiveRoomBinding4(view, component);
                            }
                            throw new IllegalArgumentException("The tag for live_fragment_game_room is invalid. Received: " + tag);
                        }
                        case  LAYOUT_METULIVEGIFTPAGE: {
                            if ("layout/metu_live_gift_page_0".equals(tag)) {
                                return new GiftPanelBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for metu_live_gift_page is invalid. Received: " + tag);
                        }
                        case  LAYOUT_METUPOPUPGAMEPANEL: {
                            if ("layout/metu_popup_game_panel_0".equals(tag)) {
                                return new GamePopupBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for metu_popup_game_panel is invalid. Received: " + tag);
                        }
                        case  LAYOUT_METUWIDGETUSERMULTIAVATER: {
                            if ("layout/metu_widget_user_multi_avater_0".equals(tag)) {
                                return new RoundAvatarBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for metu_widget_user_multi_avater is invalid. Received: " + tag);
                        }
                        case  LAYOUT_METULIVEACTIVITYLIVEROOMENDING: {
                            if ("layout/metulive_activity_live_room_ending_0".equals(tag)) {
                                return new LiveRoomEndBinding2(view, component);
                            }
                            throw new IllegalArgumentException("The tag for metulive_activity_live_room_ending is invalid. Received: " + tag);
                        }
                        case  LAYOUT_METULIVEBURLCOVERVIEW: {
                            if ("layout/metulive_burl_cover_view_0".equals(tag)) {
                                return new CoverFrameBinding(view, component);
                            }
                            throw new IllegalArgumentException("The tag for metulive_burl_cover_view is invalid. Received: " + tag);
                        }
                        // Case 100 is the last id in this block. The next, 101, is sent to
                        // internalGetViewDataBinding1 by the range test above.
                        case  LAYOUT_METULIVEDIALOGLIVEONCALL: {
                            if ("layout/metulive_dialog_live_on_call_0".equals(tag)) {
                                return new VideoCallBinding2(view, component);
                            }
                            throw new IllegalArgumentException("The tag for metulive_dialog_live_on_call is invalid. Received: " + tag);
                        }
                    }
                }
            }
        }
        // Reached for layouts not in layoutIds and for any in-range id with no case. For every
        // registered layout that has a case, that case returns a binding or throws before control
        // gets here.
        return null;
    }

    /**
     * Handles a layout inflated into several root views. Only the first view's tag is checked, and
     * the whole array is passed to the binding constructor. Only the ten layouts whose bindings
     * take a View array have cases; every other layout, registered or not, returns null. For
     * example, R.layout.metulive_widget_userinfo with views[0] tagged
     * "layout/metulive_widget_userinfo_0" gives a UserInfoBinding built around the given array.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component,
    View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] below is never read out of
        // bounds.
        if(views.length == 0) {
            return null;
        }
        // Same R.layout-to-internal-id translation as the single-view overload, giving 0 for a
        // layout that was never registered.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Unknown layouts skip the tag read entirely, so views without tags cause an error only
        // for registered layouts.
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked. The tags on the other views are neither read
            // nor compared here.
            final Object tag = views[0].getTag();
            // A null first tag throws for every registered layout, even one with no case below
            // that would otherwise have returned null, because the tag is checked before the
            // switch.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // One switch over the ten array-taking ids, with no range split as in the single-view
            // overload. Each case matches a one-element wrapping case elsewhere but receives the
            // caller's array. Case order has no effect on which case matches.
            switch(localizedLayoutId) {
                // Id 82 is the only one of the ten below 101. The other nine are built by
                // internalGetViewDataBinding1 on the single-view path.
                case  LAYOUT_IBLINKLIVEITEMGIFTPANEL: {
                    if ("layout/lorsavio_live_item_gift_panel_0".equals(tag)) {
                        return new GiftItemBindingImpl2(component, views);
                    }
                    throw new IllegalArgumentException("The tag for lorsavio_live_item_gift_panel is invalid. Received: " + tag);
                }
                case  LAYOUT_METULIVEGAMEROOMLAYERCHATPADBASE: {
                    if ("layout/metulive_game_roomlayer_chatpad_base_0".equals(tag)) {
                        return new LiveNoticeBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_game_roomlayer_chatpad_base is invalid. Received: " + tag);
                }
                case  LAYOUT_METULIVEWIDGETPENDANTPAGER: {
                    if ("layout/metulive_widget_pendant_pager_0".equals(tag)) {
                        return new BannerBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_widget_pendant_pager is invalid. Received: " + tag);
                }
                case  LAYOUT_METULIVEWIDGETUSERINFO: {
                    if ("layout/metulive_widget_userinfo_0".equals(tag)) {
                        return new UserInfoBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_widget_userinfo is invalid. Received: " + tag);
                }
                case  LAYOUT_METULIVEITEMGIFTPANEL: {
                    if ("layout/metulive_item_gift_panel_0".equals(tag)) {
                        return new ImageTextPairBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_item_gift_panel is invalid. Received: " + tag);
                }
                case  LAYOUT_METULIVEITEMLEADERBOARDMEDAL: {
                    if ("layout/metulive_item_leaderboard_medal_0".equals(tag)) {
                        return new FollowItemBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_item_leaderboard_medal is invalid. Received: " + tag);
                }
                case  LAYOUT_METULIVEPATTERNLIVEGAMEROOM: {
                    if ("layout/metulive_pattern_live_game_room_0".equals(tag)) {
                        return new LiveRoomBinding3(component, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_pattern_live_game_room is invalid. Received: " + tag);
                }
                case  LAYOUT_METULIVEPATTERNLIVESTREAMROOM: {
                    if ("layout/metulive_pattern_live_stream_room_0".equals(tag)) {
                        return new LiveAudienceBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_pattern_live_stream_room is invalid. Received: " + tag);
                }
                case  LAYOUT_METULIVEROOMLAYERCHATPADBASE: {
                    if ("layout/metulive_roomlayer_chatpad_base_0".equals(tag)) {
                        return new LiveRoomBinding6(component, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_roomlayer_chatpad_base is invalid. Received: " + tag);
                }
                case  LAYOUT_METULIVEWIDGETAUDITORIUM: {
                    if ("layout/metulive_widget_auditorium_0".equals(tag)) {
                        return new AuditoriumAvatarBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_widget_auditorium is invalid. Received: " + tag);
                }
            }
        }
        // Null covers an unregistered layout, and also a registered one whose binding is not built
        // from an array, such as _activity_about, even when its first view carries the correct
        // tag.
        return null;
    }

    /**
     * Returns the R.layout id that LayoutTagIds.tagIds stores for an exact tag string, or 0 when
     * the tag is null or unknown. The result is an R.layout id, not an internal id, so it can be
     * passed straight to getDataBinder. The first call with a non-null tag accesses LayoutTagIds
     * and so runs its static initializer, which fills the map. For example,
     * "layout/_item_banner_0" returns R.layout._item_banner, while "layout/_item_banner_1" returns
     * 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        // The null check runs before the nested class is touched, so a null tag neither
        // initialises LayoutTagIds nor reaches HashMap.get.
        if (tag == null) {
            return 0;
        }
        // Exact, case-sensitive string match. The values are R.layout ids, not the internal ids
        // used by the switches.
        Integer tmpVal = LayoutTagIds.tagIds.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a missing tag is turned
        // into 0 explicitly. Android never assigns 0 as a resource id, so callers can read 0 as
        // not found.
        return tmpVal == null ? 0 : tmpVal;
    }

    /** The bindings here are driven by their own setters, so no variable has a name to report. */
    @Override
    public final String convertBrIdToString(int id) {
        // Every id gives null, known or not, so this mapper never turns a BR id into a name.
        return null;
    }

    /**
     * Keeps the tag-to-layout map apart from the outer class, so Java initialises it only on first
     * access, which happens from getLayoutId, and not when layoutIds is built. The class and its
     * map are public and static, so other code can read or change tagIds directly.
     */
    public static final class LayoutTagIds {
        /**
         * Keys are the root view tags "layout/<name>_0" and values are R.layout ids, with 138
         * entries, one for each layout in layoutIds. The constructor argument is only the map's
         * starting capacity.
         */
        public static final HashMap<String, Integer> tagIds = new HashMap<>(138);

        /** Puts four layouts into the map: the first id and map, then tag, id, tag, id, tag, id, tag. */
        static void putEntries(int id1, HashMap<String, Integer> map, String tag1, int id2, String tag2,
                int id3, String tag3, int id4, String tag4) {
            // Each put replaces any earlier value for the same tag, so a repeated tag keeps only
            // the id put last. tag1 is paired with id1 even though id1 is the first argument and
            // the map comes between them.
            map.put(tag1, id1);
            map.put(tag2, id2);
            map.put(tag3, id3);
            map.put(tag4, id4);
        }

        static {
            // Thirty-four calls of four layouts each register 136 tags, in the same order as
            // layoutIds, and the two direct puts at the end add the last two, for 138. Within each
            // call, a tag must be paired with its own R.layout id in the positions the javadoc
            // gives, or getLayoutId would return another layout's id for it.
            putEntries(R.layout._activity_about, tagIds, "layout/_activity_about_0", R.layout._activity_account,
                    "layout/_activity_account_0", R.layout._activity_conversation, "layout/_activity_conversation_0",
                    R.layout._activity_detail, "layout/_activity_detail_0");
            putEntries(R.layout._activity_evaluation, tagIds, "layout/_activity_evaluation_0",
                    R.layout._activity_fast_matching, "layout/_activity_fast_matching_0",
                    R.layout._activity_gesture_img_pager, "layout/_activity_gesture_img_pager_0",
                    R.layout._activity_guardians, "layout/_activity_guardians_0");
            putEntries(R.layout._activity_html_web, tagIds, "layout/_activity_html_web_0", R.layout._activity_image_detail,
                    "layout/_activity_image_detail_0", R.layout._activity_launcher, "layout/_activity_launcher_0",
                    R.layout._activity_level_layout, "layout/_activity_level_layout_0");
            putEntries(R.layout._activity_login, tagIds, "layout/_activity_login_0", R.layout._activity_main,
                    "layout/_activity_main_0", R.layout._activity_oncall, "layout/_activity_oncall_0",
                    R.layout._activity_profiler_edit, "layout/_activity_profiler_edit_0");
            putEntries(R.layout._activity_registration, tagIds, "layout/_activity_registration_0", R.layout._cs_content_layout,
                    "layout/_cs_content_layout_0", R.layout._dialog_call_card, "layout/_dialog_call_card_0",
                    R.layout._dialog_error, "layout/_dialog_error_0");
            putEntries(R.layout._dialog_liv_single_1, tagIds, "layout/_dialog_liv_single_1_0", R.layout._dialog_migrate,
                    "layout/_dialog_migrate_0", R.layout._dialog_notice_layout, "layout/_dialog_notice_layout_0",
                    R.layout._dialog_single_choise_menu, "layout/_dialog_single_choise_menu_0");
            putEntries(R.layout._dialog_single_choise_menu_item, tagIds, "layout/_dialog_single_choise_menu_item_0",
                    R.layout._dialog_user_migrate, "layout/_dialog_user_migrate_0", R.layout._earth_list_layout,
                    "layout/_earth_list_layout_0", R.layout._fragment_base_input_panel,
                    "layout/_fragment_base_input_panel_0");
            putEntries(R.layout._fragment_blocks, tagIds, "layout/_fragment_blocks_0", R.layout._fragment_dialog_brand,
                    "layout/_fragment_dialog_brand_0", R.layout._fragment_dialog_info, "layout/_fragment_dialog_info_0",
                    R.layout._fragment_dialog_normal, "layout/_fragment_dialog_normal_0");
            putEntries(R.layout._fragment_dialog_share, tagIds, "layout/_fragment_dialog_share_0",
                    R.layout._fragment_dialog_upgrade, "layout/_fragment_dialog_upgrade_0",
                    R.layout._fragment_dialog_vertical, "layout/_fragment_dialog_vertical_0",
                    R.layout._fragment_fast_match, "layout/_fragment_fast_match_0");
            putEntries(R.layout._fragment_friends, tagIds, "layout/_fragment_friends_0", R.layout._fragment_im,
                    "layout/_fragment_im_0", R.layout._fragment_input_dialog, "layout/_fragment_input_dialog_0",
                    R.layout._fragment_message, "layout/_fragment_message_0");
            putEntries(R.layout._fragment_single, tagIds, "layout/_fragment_single_0", R.layout._fragment_webview,
                    "layout/_fragment_webview_0", R.layout._fragment_webview_translucent,
                    "layout/_fragment_webview_translucent_0", R.layout._include_float_gift,
                    "layout/_include_float_gift_0");
            putEntries(R.layout._include_gift_ask, tagIds, "layout/_include_gift_ask_0", R.layout._include_gift_list,
                    "layout/_include_gift_list_0", R.layout._item_banner, "layout/_item_banner_0",
                    R.layout._item_blocked_list, "layout/_item_blocked_list_0");
            putEntries(R.layout._item_friend, tagIds, "layout/_item_friend_0", R.layout._item_gender_avatar,
                    "layout/_item_gender_avatar_0", R.layout._item_guardians, "layout/_item_guardians_0",
                    R.layout._item_popular, "layout/_item_popular_0");
            putEntries(R.layout._item_profile_photos, tagIds, "layout/_item_profile_photos_0", R.layout._item_profile_videos,
                    "layout/_item_profile_videos_0", R.layout._item_single_text, "layout/_item_single_text_0",
                    R.layout._item_single_text_primary, "layout/_item_single_text_primary_0");
            // In this call, the fourth pair maps "layout/_level_adapter_item_0" to
            // R.layout._level_adapter_item. getDataBinder then translates that id to 60 through
            // layoutIds and builds a LevelBadgeBinding in its nested switch.
            putEntries(R.layout._item_tpp_method_recently, tagIds, "layout/_item_tpp_method_recently_0",
                    R.layout._layout_about_content, "layout/_layout_about_content_0", R.layout._layout_oncall_float,
                    "layout/_layout_oncall_float_0", R.layout._level_adapter_item, "layout/_level_adapter_item_0");
            putEntries(R.layout._rc_vip_adapter_layout, tagIds, "layout/_rc_vip_adapter_layout_0",
                    R.layout._view_live_invite_card, "layout/_view_live_invite_card_0", R.layout._view_txt_msg,
                    "layout/_view_txt_msg_0", R.layout.activity_live_rank, "layout/activity_live_rank_0");
            putEntries(R.layout.dialog_conversation, tagIds, "layout/dialog_conversation_0",
                    R.layout.dialog_live_existing_user_reward, "layout/dialog_live_existing_user_reward_0",
                    R.layout.dialog_live_recommend_broadcaster, "layout/dialog_live_recommend_broadcaster_0",
                    R.layout.dialog_money_exchange, "layout/dialog_money_exchange_0");
            putEntries(R.layout.fragment_recyclerview, tagIds, "layout/fragment_recyclerview_0",
                    R.layout.fragment_showcast_wall_live_list, "layout/fragment_showcast_wall_live_list_0",
                    R.layout.lorsavio_fragment_single_live, "layout/lorsavio_fragment_single_live_0",
                    R.layout.lorsavio_item_gift_normal, "layout/lorsavio_item_gift_normal_0");
            putEntries(R.layout.lorsavio_item_live_card, tagIds, "layout/lorsavio_item_live_card_0", R.layout.lorsavio_item_liveroom,
                    "layout/lorsavio_item_liveroom_0", R.layout.lorsavio_item_tab_rank, "layout/lorsavio_item_tab_rank_0",
                    R.layout.lorsavio_live_enter_view_item, "layout/lorsavio_live_enter_view_item_0");
            putEntries(R.layout.lorsavio_live_gift_count_popup, tagIds, "layout/lorsavio_live_gift_count_popup_0",
                    R.layout.lorsavio_live_gift_live_room_send_view, "layout/lorsavio_live_gift_live_room_send_view_0",
                    R.layout.lorsavio_live_gift_page, "layout/lorsavio_live_gift_page_0", R.layout.lorsavio_live_gift_pagers,
                    "layout/lorsavio_live_gift_pagers_0");
            putEntries(R.layout.lorsavio_live_gift_panel, tagIds, "layout/lorsavio_live_gift_panel_0",
                    R.layout.lorsavio_live_item_gift_panel, "layout/lorsavio_live_item_gift_panel_0",
                    R.layout.lorsavio_live_item_wall_banner, "layout/lorsavio_live_item_wall_banner_0",
                    R.layout.lorsavio_live_widget_treasure_chest, "layout/lorsavio_live_widget_treasure_chest_0");
            putEntries(R.layout.lorsavio_lucky_svga_result_view, tagIds, "layout/lorsavio_lucky_svga_result_view_0",
                    R.layout.item_live_im_tab, "layout/item_live_im_tab_0", R.layout.item_live_wall_secondery_tab,
                    "layout/item_live_wall_secondery_tab_0", R.layout.item_live_wall_type_and_subtag,
                    "layout/item_live_wall_type_and_subtag_0");
            putEntries(R.layout.item_rank_rich, tagIds, "layout/item_rank_rich_0", R.layout.item_rank_rich_page,
                    "layout/item_rank_rich_page_0", R.layout.live_activity_live_multi_room,
                    "layout/live_activity_live_multi_room_0", R.layout.live_activity_live_room,
                    "layout/live_activity_live_room_0");
            putEntries(R.layout.live_activity_live_room_list, tagIds, "layout/live_activity_live_room_list_0",
                    R.layout.live_fragment_game_room, "layout/live_fragment_game_room_0", R.layout.metu_live_gift_page,
                    "layout/metu_live_gift_page_0", R.layout.metu_popup_game_panel, "layout/metu_popup_game_panel_0");
            putEntries(R.layout.metu_widget_user_multi_avater, tagIds, "layout/metu_widget_user_multi_avater_0",
                    R.layout.metulive_activity_live_room_ending, "layout/metulive_activity_live_room_ending_0",
                    R.layout.metulive_burl_cover_view, "layout/metulive_burl_cover_view_0",
                    R.layout.metulive_dialog_live_on_call, "layout/metulive_dialog_live_on_call_0");
            putEntries(R.layout.metulive_fd_gift_panel, tagIds, "layout/metulive_fd_gift_panel_0",
                    R.layout.metulive_fragment_coins_recharge, "layout/metulive_fragment_coins_recharge_0",
                    R.layout.metulive_game_notice_item_view, "layout/metulive_game_notice_item_view_0",
                    R.layout.metulive_game_roomlayer_chatpad_base, "layout/metulive_game_roomlayer_chatpad_base_0");
            putEntries(R.layout.metulive_game_widget_input_tool_bar, tagIds, "layout/metulive_game_widget_input_tool_bar_0",
                    R.layout.metulive_gift_barrage, "layout/metulive_gift_barrage_0", R.layout.metulive_item_charm,
                    "layout/metulive_item_charm_0", R.layout.metulive_item_footer, "layout/metulive_item_footer_0");
            putEntries(R.layout.metulive_item_gift_panel, tagIds, "layout/metulive_item_gift_panel_0",
                    R.layout.metulive_item_leaderboard_medal, "layout/metulive_item_leaderboard_medal_0",
                    R.layout.metulive_item_leaderboard_normal, "layout/metulive_item_leaderboard_normal_0",
                    R.layout.metulive_item_popup_game_item, "layout/metulive_item_popup_game_item_0");
            putEntries(R.layout.metulive_item_popup_game_page, tagIds, "layout/metulive_item_popup_game_page_0",
                    R.layout.metulive_msg_ask, "layout/metulive_msg_ask_0", R.layout.metulive_msg_bubble_common,
                    "layout/metulive_msg_bubble_common_0", R.layout.metulive_msg_follow, "layout/metulive_msg_follow_0");
            putEntries(R.layout.metulive_notice_item_view, tagIds, "layout/metulive_notice_item_view_0",
                    R.layout.metulive_pattern_live_game_room, "layout/metulive_pattern_live_game_room_0",
                    R.layout.metulive_pattern_live_stream_room, "layout/metulive_pattern_live_stream_room_0",
                    R.layout.metulive_popup_anchor_auditor_list_item,
                    "layout/metulive_popup_anchor_auditor_list_item_0");
            putEntries(R.layout.metulive_popup_charming_rank_list_item, tagIds,
                    "layout/metulive_popup_charming_rank_list_item_0", R.layout.metulive_popup_live_rank,
                    "layout/metulive_popup_live_rank_0", R.layout.metulive_popup_user_info,
                    "layout/metulive_popup_user_info_0", R.layout.metulive_room_end_view,
                    "layout/metulive_room_end_view_0");
            putEntries(R.layout.metulive_room_game_view, tagIds, "layout/metulive_room_game_view_0",
                    R.layout.metulive_roomlayer_chatpad_base, "layout/metulive_roomlayer_chatpad_base_0",
                    R.layout.metulive_widget_auditorium, "layout/metulive_widget_auditorium_0",
                    R.layout.metulive_widget_input_tool_bar, "layout/metulive_widget_input_tool_bar_0");
            putEntries(R.layout.metulive_widget_item_pendant, tagIds, "layout/metulive_widget_item_pendant_0",
                    R.layout.metulive_widget_pendant_pager, "layout/metulive_widget_pendant_pager_0",
                    R.layout.metulive_widget_rank_page, "layout/metulive_widget_rank_page_0",
                    R.layout.metulive_widget_rank_period_pager, "layout/metulive_widget_rank_period_pager_0");
            // The last grouped call. Since 138 is not a multiple of four, the remaining two
            // layouts are added one at a time below.
            putEntries(R.layout.metulive_widget_userinfo, tagIds, "layout/metulive_widget_userinfo_0",
                    R.layout.popup_live_wall_more, "layout/popup_live_wall_more_0", R.layout.view_avatar_upload,
                    "layout/view_avatar_upload_0", R.layout.view_guardians_entrance, "layout/view_guardians_entrance_0");
            // Direct puts take the tag first and the id second, the usual HashMap order, unlike
            // the mixed argument order of putEntries.
            tagIds.put("layout/view_profile_photo_upload_0", R.layout.view_profile_photo_upload);
            // Final entry, matching internal id 138 in layoutIds and the last case of
            // internalGetViewDataBinding1.
            tagIds.put("layout/view_profile_video_upload_0", R.layout.view_profile_video_upload);
        }
    }
}
