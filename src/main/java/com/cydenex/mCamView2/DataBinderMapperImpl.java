/*
 * Maps Android layout resource ids to data-binding classes for this app module. getDataBinder
 * first translates a layout id through INTERNAL_LAYOUT_ID_LOOKUP into a dense local number from 1
 * to 125 and picks a case by that number. The tag string stored on the inflated root view then
 * selects the exact binding class, including the sw600dp class for the six layouts that have one.
 * getLayoutId runs the reverse path, from tag string to layout id, through InnerLayoutIdLookup,
 * and convertBrIdToString reads binding-variable names from InnerBrLookup. The three tables are
 * static and are filled once in static initializers, so they must stay in step: every tag tested
 * in the switch needs a matching key in InnerLayoutIdLookup.
 */
package com.cydenex.mCamView2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.databinding.AbusCameraListItemBindingImpl;
import com.cydenex.mCamView2.databinding.AbusDirectionPage1BindingImpl;
import com.cydenex.mCamView2.databinding.AbusDirectionPage2BindingImpl;
import com.cydenex.mCamView2.databinding.AbusDirectionPage3BindingImpl;
import com.cydenex.mCamView2.databinding.AbusDirectionPage4BindingImpl;
import com.cydenex.mCamView2.databinding.AbusDirectionPage5BindingImpl;
import com.cydenex.mCamView2.databinding.AbusDirectionPage6BindingImpl;
import com.cydenex.mCamView2.databinding.AbusHomePageLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.AbusOtherAdminSelectBindingImpl;
import com.cydenex.mCamView2.databinding.AbusOtherNetworkSelectBindingImpl;
import com.cydenex.mCamView2.databinding.AbusSceneIfThanWhenBindingImpl;
import com.cydenex.mCamView2.databinding.AbusSceneItemUiBindingImpl;
import com.cydenex.mCamView2.databinding.AbusZwaveSceneIfThanWhenBindingImpl;
import com.cydenex.mCamView2.databinding.ActivityAbusCameraListBindingImpl;
import com.cydenex.mCamView2.databinding.ActivityBackupRestoreBindingImpl;
import com.cydenex.mCamView2.databinding.ActivityDateRangeSelectBindingImpl;
import com.cydenex.mCamView2.databinding.ActivityHouseModeWithHotkeyBindingImpl;
import com.cydenex.mCamView2.databinding.ActivityIngelecCameraListBindingImpl;
import com.cydenex.mCamView2.databinding.ActivityLtesettingBindingImpl;
import com.cydenex.mCamView2.databinding.ActivityS2DeviceAddingBindingImpl;
import com.cydenex.mCamView2.databinding.ActivitySortCameraListBindingImpl;
import com.cydenex.mCamView2.databinding.ActivityUserDetailBindingImpl;
import com.cydenex.mCamView2.databinding.ActivityUserManagementBindingImpl;
import com.cydenex.mCamView2.databinding.ActivityZwaveResetBindingImpl;
import com.cydenex.mCamView2.databinding.AddIdPasswordPageBindingImpl;
import com.cydenex.mCamView2.databinding.AddIdPasswordPageGenBindingImpl;
import com.cydenex.mCamView2.databinding.AutoRebootFragmentBindingImpl;
import com.cydenex.mCamView2.databinding.AvirExtenderPanelBindingImpl;
import com.cydenex.mCamView2.databinding.CalendarzNewBindingImpl;
import com.cydenex.mCamView2.databinding.CameraGroupDetailItemBindingImpl;
import com.cydenex.mCamView2.databinding.CameraGroupDetailItemForPciBindingImpl;
import com.cydenex.mCamView2.databinding.CameraListFragmentLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.CameraListItemBindingImpl;
import com.cydenex.mCamView2.databinding.CameraListItemForPciBindingImpl;
import com.cydenex.mCamView2.databinding.CameraListLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.CameraListTabWaveBindingImpl;
import com.cydenex.mCamView2.databinding.CameraLivePageBindingImpl;
import com.cydenex.mCamView2.databinding.CheckboxItemLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.ConfigurationPillButtonItemBindingImpl;
import com.cydenex.mCamView2.databinding.ConfigurationSettingListBindingImpl;
import com.cydenex.mCamView2.databinding.ConfigurationSilderItemBindingImpl;
import com.cydenex.mCamView2.databinding.ConfioMainPageBindingImpl;
import com.cydenex.mCamView2.databinding.CustomCameraItemBindingImpl;
import com.cydenex.mCamView2.databinding.CustomCameraListLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.DeviceBrandBindingImpl;
import com.cydenex.mCamView2.databinding.DeviceBrandModelSelectLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.DeviceDataTransLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.DeviceModelBindingImpl;
import com.cydenex.mCamView2.databinding.DialogCustomLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.DoorbellLocalPlaybackFragmentBindingImpl;
import com.cydenex.mCamView2.databinding.DoorbellPlaybackFragmentBindingImpl;
import com.cydenex.mCamView2.databinding.DoorbellPlaybackListBindingImpl;
import com.cydenex.mCamView2.databinding.DoorbellPlaybackListLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.DropboxPlaybackFragmentBindingImpl;
import com.cydenex.mCamView2.databinding.EventLogItemBindingImpl;
import com.cydenex.mCamView2.databinding.FanControllerLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.FermaxHdGatewayListBindingImpl;
import com.cydenex.mCamView2.databinding.FermaxHdGatewayListBindingSw600dpImpl;
import com.cydenex.mCamView2.databinding.FermaxMainActivityBindingImpl;
import com.cydenex.mCamView2.databinding.FermaxMainActivityBindingSw600dpImpl;
import com.cydenex.mCamView2.databinding.FragmentCameraGroupListBindingImpl;
import com.cydenex.mCamView2.databinding.FragmentCameraGroupListForPciBindingImpl;
import com.cydenex.mCamView2.databinding.FragmentS2AddingBindingImpl;
import com.cydenex.mCamView2.databinding.FragmentS2QrCodeBindingImpl;
import com.cydenex.mCamView2.databinding.FragmentTransInfoBindingImpl;
import com.cydenex.mCamView2.databinding.GatewayEventHistoryLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.GenHdMainPageBindingImpl;
import com.cydenex.mCamView2.databinding.GenHdMainPageBindingSw600dpImpl;
import com.cydenex.mCamView2.databinding.HotKeyMainBindingImpl;
import com.cydenex.mCamView2.databinding.HotkeyInitDialogBindingImpl;
import com.cydenex.mCamView2.databinding.HotkeyItemBindingImpl;
import com.cydenex.mCamView2.databinding.HotkeyListItemUiBindingImpl;
import com.cydenex.mCamView2.databinding.HouseModeWithHotkeyFragmentBindingImpl;
import com.cydenex.mCamView2.databinding.IdPasswordSettingsBindingImpl;
import com.cydenex.mCamView2.databinding.IncomingCallLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.IncomingCallLayoutBindingSw600dpImpl;
import com.cydenex.mCamView2.databinding.IncomingCallRingingBindingImpl;
import com.cydenex.mCamView2.databinding.IncomingCallRingingBindingSw600dpImpl;
import com.cydenex.mCamView2.databinding.IngelecCameraListItemUiBindingImpl;
import com.cydenex.mCamView2.databinding.IngelecMainPageLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.IngelecMainPageLayoutBindingSw600dpImpl;
import com.cydenex.mCamView2.databinding.Layout1BindingImpl;
import com.cydenex.mCamView2.databinding.Layout2BindingImpl;
import com.cydenex.mCamView2.databinding.LiveFunctionControlLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.LiveFunctionFragmentLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.LiveFunctionPartolTemperatureLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.LiveFunctionVideoinfoLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.LiveRoomItemLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.LiveVideo2BindingImpl;
import com.cydenex.mCamView2.databinding.LiveVideoFragmentLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.LiveVideoWidgetLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.LocalPlaybackConvertMp4BindingImpl;
import com.cydenex.mCamView2.databinding.LocalPlaybackFragmentBindingImpl;
import com.cydenex.mCamView2.databinding.LocalSearchViewBindingImpl;
import com.cydenex.mCamView2.databinding.NewCameraListPageBindingImpl;
import com.cydenex.mCamView2.databinding.NewHomeControlInfoBindingImpl;
import com.cydenex.mCamView2.databinding.NewHomeMainPageZwaveBindingImpl;
import com.cydenex.mCamView2.databinding.OtherSettingsAwsSettingBindingImpl;
import com.cydenex.mCamView2.databinding.OtherSettingsPrivacySettingBindingImpl;
import com.cydenex.mCamView2.databinding.OtherSettingsScheduleDailyBindingImpl;
import com.cydenex.mCamView2.databinding.PermissionLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.PopupDatePickerBindingImpl;
import com.cydenex.mCamView2.databinding.PushEventLogLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.PushRemotePlaybackBindingImpl;
import com.cydenex.mCamView2.databinding.RemotePlaybackFragmentBindingImpl;
import com.cydenex.mCamView2.databinding.RemotePlaybackListLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.RoomScheduleDetailBindingImpl;
import com.cydenex.mCamView2.databinding.RoomSchedulePageViewBindingImpl;
import com.cydenex.mCamView2.databinding.RtmpSettingsLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.ScheduleSelectTimeLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.ScheduleTimeItemBindingImpl;
import com.cydenex.mCamView2.databinding.SdCardInfoViewBindingImpl;
import com.cydenex.mCamView2.databinding.SeleteForePlaybackFunctionBindingImpl;
import com.cydenex.mCamView2.databinding.SignalStrengthMeshBindingImpl;
import com.cydenex.mCamView2.databinding.SortCameraListItemBindingImpl;
import com.cydenex.mCamView2.databinding.UserManagementItemBindingImpl;
import com.cydenex.mCamView2.databinding.UsercodeSerchItemBindingImpl;
import com.cydenex.mCamView2.databinding.ZmoteAirSceneDialogBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveAssociationItemLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveAssociationLayoutBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveFrequencyPageBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveNewGroupItemUiBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveNewInfoItemUiBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveNewInfoViewBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveNewRoomItemUiBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveNewRoomViewBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveNewSceneItemUiBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveNewSceneViewBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveRoomSettingsViewBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveRoomSettingsViewFunctionBindingImpl;
import com.cydenex.mCamView2.databinding.ZwaveRoomSettingsViewOldBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no state of their own. All three lookup tables are static, so any number of
 * instances share them and give identical answers. The overrides split into a forward path, from
 * layout id to a new binding object, and two reverse lookups: from tag to layout id, and from
 * variable id to name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers begin at 1 and rise by one per layout, following ascending order of the
   * resource names, up to 125. Zero is left unused because SparseIntArray.get answers 0 for a key
   * it does not hold, so a layout numbered 0 could not be told apart from an unknown id.
   */
  private static final int LAYOUT_ABUSCAMERALISTITEM = 1;

  /**
   * This constant and the five after it, values 2 through 7, stand for layouts whose names differ
   * only in a trailing page digit. Each still needs its own number, because the switch in
   * getDataBinder dispatches on exactly one number per layout.
   */
  private static final int LAYOUT_ABUSDIRECTIONPAGE1 = 2;

  private static final int LAYOUT_ABUSDIRECTIONPAGE2 = 3;

  private static final int LAYOUT_ABUSDIRECTIONPAGE3 = 4;

  private static final int LAYOUT_ABUSDIRECTIONPAGE4 = 5;

  private static final int LAYOUT_ABUSDIRECTIONPAGE5 = 6;

  private static final int LAYOUT_ABUSDIRECTIONPAGE6 = 7;

  private static final int LAYOUT_ABUSHOMEPAGELAYOUT = 8;

  private static final int LAYOUT_ABUSOTHERADMINSELECT = 9;

  private static final int LAYOUT_ABUSOTHERNETWORKSELECT = 10;

  private static final int LAYOUT_ABUSSCENEIFTHANWHEN = 11;

  private static final int LAYOUT_ABUSSCENEITEMUI = 12;

  private static final int LAYOUT_ABUSZWAVESCENEIFTHANWHEN = 13;

  /**
   * Values 14 to 24 cover the layouts whose names start with activity_. They sit together only
   * because of the name ordering; the prefix plays no part in dispatch.
   */
  private static final int LAYOUT_ACTIVITYABUSCAMERALIST = 14;

  private static final int LAYOUT_ACTIVITYBACKUPRESTORE = 15;

  private static final int LAYOUT_ACTIVITYDATERANGESELECT = 16;

  private static final int LAYOUT_ACTIVITYHOUSEMODEWITHHOTKEY = 17;

  private static final int LAYOUT_ACTIVITYINGELECCAMERALIST = 18;

  /**
   * These numbers never leave the class. They are private, written only into
   * INTERNAL_LAYOUT_ID_LOOKUP and read only by the switches, so they can be renumbered without
   * touching any other file as long as each value stays positive and distinct.
   */
  private static final int LAYOUT_ACTIVITYLTESETTING = 19;

  private static final int LAYOUT_ACTIVITYS2DEVICEADDING = 20;

  private static final int LAYOUT_ACTIVITYSORTCAMERALIST = 21;

  private static final int LAYOUT_ACTIVITYUSERDETAIL = 22;

  private static final int LAYOUT_ACTIVITYUSERMANAGEMENT = 23;

  private static final int LAYOUT_ACTIVITYZWAVERESET = 24;

  /**
   * Numbers must stay distinct. Two equal constants would give the switch two identical case
   * labels, which the Java compiler rejects, so a clash shows up at build time rather than as a
   * wrong binding at run time.
   */
  private static final int LAYOUT_ADDIDPASSWORDPAGE = 25;

  private static final int LAYOUT_ADDIDPASSWORDPAGEGEN = 26;

  private static final int LAYOUT_AUTOREBOOTFRAGMENT = 27;

  private static final int LAYOUT_AVIREXTENDERPANEL = 28;

  private static final int LAYOUT_CALENDARZNEW = 29;

  private static final int LAYOUT_CAMERAGROUPDETAILITEM = 30;

  /**
   * A layout and its _for_pci sibling get separate numbers, 30 and 31. They are separate resources
   * with separate R.layout ids and separate binding classes.
   */
  private static final int LAYOUT_CAMERAGROUPDETAILITEMFORPCI = 31;

  private static final int LAYOUT_CAMERALISTFRAGMENTLAYOUT = 32;

  private static final int LAYOUT_CAMERALISTITEM = 33;

  private static final int LAYOUT_CAMERALISTITEMFORPCI = 34;

  private static final int LAYOUT_CAMERALISTLAYOUT = 35;

  private static final int LAYOUT_CAMERALISTTABWAVE = 36;

  private static final int LAYOUT_CAMERALIVEPAGE = 37;

  private static final int LAYOUT_CHECKBOXITEMLAYOUT = 38;

  private static final int LAYOUT_CONFIGURATIONPILLBUTTONITEM = 39;

  private static final int LAYOUT_CONFIGURATIONSETTINGLIST = 40;

  private static final int LAYOUT_CONFIGURATIONSILDERITEM = 41;

  private static final int LAYOUT_CONFIOMAINPAGE = 42;

  private static final int LAYOUT_CUSTOMCAMERAITEM = 43;

  private static final int LAYOUT_CUSTOMCAMERALISTLAYOUT = 44;

  private static final int LAYOUT_DEVICEBRAND = 45;

  private static final int LAYOUT_DEVICEBRANDMODELSELECTLAYOUT = 46;

  private static final int LAYOUT_DEVICEDATATRANSLAYOUT = 47;

  private static final int LAYOUT_DEVICEMODEL = 48;

  private static final int LAYOUT_DIALOGCUSTOMLAYOUT = 49;

  private static final int LAYOUT_DOORBELLLOCALPLAYBACKFRAGMENT = 50;

  private static final int LAYOUT_DOORBELLPLAYBACKFRAGMENT = 51;

  private static final int LAYOUT_DOORBELLPLAYBACKLIST = 52;

  private static final int LAYOUT_DOORBELLPLAYBACKLISTLAYOUT = 53;

  private static final int LAYOUT_DROPBOXPLAYBACKFRAGMENT = 54;

  private static final int LAYOUT_EVENTLOGITEM = 55;

  private static final int LAYOUT_FANCONTROLLERLAYOUT = 56;

  /**
   * One number serves both the default and the sw600dp copy of this layout. The two copies share
   * one R.layout id, so nothing can tell them apart at this stage; the root view's tag does that
   * inside the switch.
   */
  private static final int LAYOUT_FERMAXHDGATEWAYLIST = 57;

  private static final int LAYOUT_FERMAXMAINACTIVITY = 58;

  private static final int LAYOUT_FRAGMENTCAMERAGROUPLIST = 59;

  private static final int LAYOUT_FRAGMENTCAMERAGROUPLISTFORPCI = 60;

  private static final int LAYOUT_FRAGMENTS2ADDING = 61;

  private static final int LAYOUT_FRAGMENTS2QRCODE = 62;

  private static final int LAYOUT_FRAGMENTTRANSINFO = 63;

  private static final int LAYOUT_GATEWAYEVENTHISTORYLAYOUT = 64;

  /**
   * Like 57 and 58, value 65 stands for a layout that exists in two resource folders. The other
   * numbers of this kind are 72, 73 and 75, which makes six in all.
   */
  private static final int LAYOUT_GENHDMAINPAGE = 65;

  /**
   * Value 66 sorts ahead of 67 to 69 because the underscore inside hot_key orders below the letter
   * k in hotkey. The numbering carries no meaning beyond that order.
   */
  private static final int LAYOUT_HOTKEYMAIN = 66;

  private static final int LAYOUT_HOTKEYINITDIALOG = 67;

  private static final int LAYOUT_HOTKEYITEM = 68;

  private static final int LAYOUT_HOTKEYLISTITEMUI = 69;

  private static final int LAYOUT_HOUSEMODEWITHHOTKEYFRAGMENT = 70;

  private static final int LAYOUT_IDPASSWORDSETTINGS = 71;

  private static final int LAYOUT_INCOMINGCALLLAYOUT = 72;

  private static final int LAYOUT_INCOMINGCALLRINGING = 73;

  private static final int LAYOUT_INGELECCAMERALISTITEMUI = 74;

  private static final int LAYOUT_INGELECMAINPAGELAYOUT = 75;

  /**
   * Names ending in digits, such as layout1 and layout2 here and live_video2 at 83, are handled
   * like any other resource name. Only the R.layout id and the tag string matter for dispatch.
   */
  private static final int LAYOUT_LAYOUT1 = 76;

  private static final int LAYOUT_LAYOUT2 = 77;

  private static final int LAYOUT_LIVEFUNCTIONCONTROLLAYOUT = 78;

  private static final int LAYOUT_LIVEFUNCTIONFRAGMENTLAYOUT = 79;

  private static final int LAYOUT_LIVEFUNCTIONPARTOLTEMPERATURELAYOUT = 80;

  private static final int LAYOUT_LIVEFUNCTIONVIDEOINFOLAYOUT = 81;

  private static final int LAYOUT_LIVEROOMITEMLAYOUT = 82;

  private static final int LAYOUT_LIVEVIDEO2 = 83;

  private static final int LAYOUT_LIVEVIDEOFRAGMENTLAYOUT = 84;

  private static final int LAYOUT_LIVEVIDEOWIDGETLAYOUT = 85;

  private static final int LAYOUT_LOCALPLAYBACKCONVERTMP4 = 86;

  private static final int LAYOUT_LOCALPLAYBACKFRAGMENT = 87;

  private static final int LAYOUT_LOCALSEARCHVIEW = 88;

  private static final int LAYOUT_NEWCAMERALISTPAGE = 89;

  private static final int LAYOUT_NEWHOMECONTROLINFO = 90;

  private static final int LAYOUT_NEWHOMEMAINPAGEZWAVE = 91;

  private static final int LAYOUT_OTHERSETTINGSAWSSETTING = 92;

  private static final int LAYOUT_OTHERSETTINGSPRIVACYSETTING = 93;

  private static final int LAYOUT_OTHERSETTINGSSCHEDULEDAILY = 94;

  private static final int LAYOUT_PERMISSIONLAYOUT = 95;

  private static final int LAYOUT_POPUPDATEPICKER = 96;

  private static final int LAYOUT_PUSHEVENTLOGLAYOUT = 97;

  private static final int LAYOUT_PUSHREMOTEPLAYBACK = 98;

  private static final int LAYOUT_REMOTEPLAYBACKFRAGMENT = 99;

  private static final int LAYOUT_REMOTEPLAYBACKLISTLAYOUT = 100;

  private static final int LAYOUT_ROOMSCHEDULEDETAIL = 101;

  private static final int LAYOUT_ROOMSCHEDULEPAGEVIEW = 102;

  private static final int LAYOUT_RTMPSETTINGSLAYOUT = 103;

  private static final int LAYOUT_SCHEDULESELECTTIMELAYOUT = 104;

  private static final int LAYOUT_SCHEDULETIMEITEM = 105;

  private static final int LAYOUT_SDCARDINFOVIEW = 106;

  private static final int LAYOUT_SELETEFOREPLAYBACKFUNCTION = 107;

  private static final int LAYOUT_SIGNALSTRENGTHMESH = 108;

  private static final int LAYOUT_SORTCAMERALISTITEM = 109;

  private static final int LAYOUT_USERMANAGEMENTITEM = 110;

  private static final int LAYOUT_USERCODESERCHITEM = 111;

  private static final int LAYOUT_ZMOTEAIRSCENEDIALOG = 112;

  private static final int LAYOUT_ZWAVEASSOCIATIONITEMLAYOUT = 113;

  private static final int LAYOUT_ZWAVEASSOCIATIONLAYOUT = 114;

  private static final int LAYOUT_ZWAVEFREQUENCYPAGE = 115;

  private static final int LAYOUT_ZWAVENEWGROUPITEMUI = 116;

  private static final int LAYOUT_ZWAVENEWINFOITEMUI = 117;

  private static final int LAYOUT_ZWAVENEWINFOVIEW = 118;

  private static final int LAYOUT_ZWAVENEWROOMITEMUI = 119;

  private static final int LAYOUT_ZWAVENEWROOMVIEW = 120;

  private static final int LAYOUT_ZWAVENEWSCENEITEMUI = 121;

  private static final int LAYOUT_ZWAVENEWSCENEVIEW = 122;

  private static final int LAYOUT_ZWAVEROOMSETTINGSVIEW = 123;

  private static final int LAYOUT_ZWAVEROOMSETTINGSVIEWFUNCTION = 124;

  /**
   * The highest number, 125, equals both the layout count and the capacity passed to
   * INTERNAL_LAYOUT_ID_LOOKUP below. A new layout would take 126 and would also need a put, a case
   * and a tag entry.
   */
  private static final int LAYOUT_ZWAVEROOMSETTINGSVIEWOLD = 125;

  /**
   * Translates R.layout ids, whose values are fixed at build time, into the dense numbers above so
   * that the switch can jump on a small int. The initial capacity of 125 matches the 125 puts, so
   * the backing arrays are not grown while the table is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(125);

  static {
    // The JVM finishes class initialization before any static field of the class can be read, so
    // getDataBinder never sees a half-built table. If a layout is left out of this block,
    // getDataBinder returns null for its id even when a case exists below, because get yields 0
    // for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_camera_list_item, LAYOUT_ABUSCAMERALISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_direction_page1, LAYOUT_ABUSDIRECTIONPAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_direction_page2, LAYOUT_ABUSDIRECTIONPAGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_direction_page3, LAYOUT_ABUSDIRECTIONPAGE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_direction_page4, LAYOUT_ABUSDIRECTIONPAGE4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_direction_page5, LAYOUT_ABUSDIRECTIONPAGE5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_direction_page6, LAYOUT_ABUSDIRECTIONPAGE6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_home_page_layout, LAYOUT_ABUSHOMEPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_other_admin_select, LAYOUT_ABUSOTHERADMINSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_other_network_select, LAYOUT_ABUSOTHERNETWORKSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_scene_if_than_when, LAYOUT_ABUSSCENEIFTHANWHEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_scene_item_ui, LAYOUT_ABUSSCENEITEMUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.abus_zwave_scene_if_than_when, LAYOUT_ABUSZWAVESCENEIFTHANWHEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.activity_abus_camera_list, LAYOUT_ACTIVITYABUSCAMERALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.activity_backup_restore, LAYOUT_ACTIVITYBACKUPRESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.activity_date_range_select, LAYOUT_ACTIVITYDATERANGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.activity_house_mode_with_hotkey, LAYOUT_ACTIVITYHOUSEMODEWITHHOTKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.activity_ingelec_camera_list, LAYOUT_ACTIVITYINGELECCAMERALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.activity_ltesetting, LAYOUT_ACTIVITYLTESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.activity_s2_device_adding, LAYOUT_ACTIVITYS2DEVICEADDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.activity_sort_camera_list, LAYOUT_ACTIVITYSORTCAMERALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.activity_user_detail, LAYOUT_ACTIVITYUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.activity_user_management, LAYOUT_ACTIVITYUSERMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.activity_zwave_reset, LAYOUT_ACTIVITYZWAVERESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.add_id_password_page, LAYOUT_ADDIDPASSWORDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.add_id_password_page_gen, LAYOUT_ADDIDPASSWORDPAGEGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.auto_reboot_fragment, LAYOUT_AUTOREBOOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.avir_extender_panel, LAYOUT_AVIREXTENDERPANEL);
    // Each row links one resource to one local number. Every value from 1 to 125 appears exactly
    // once across the block, so no two layouts can land in the same case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.calendarz_new, LAYOUT_CALENDARZNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.camera_group_detail_item, LAYOUT_CAMERAGROUPDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.camera_group_detail_item_for_pci, LAYOUT_CAMERAGROUPDETAILITEMFORPCI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.camera_list_fragment_layout, LAYOUT_CAMERALISTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.camera_list_item, LAYOUT_CAMERALISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.camera_list_item_for_pci, LAYOUT_CAMERALISTITEMFORPCI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.camera_list_layout, LAYOUT_CAMERALISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.camera_list_tab_wave, LAYOUT_CAMERALISTTABWAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.camera_live_page, LAYOUT_CAMERALIVEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.checkbox_item_layout, LAYOUT_CHECKBOXITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.configuration_pill_button_item, LAYOUT_CONFIGURATIONPILLBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.configuration_setting_list, LAYOUT_CONFIGURATIONSETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.configuration_silder_item, LAYOUT_CONFIGURATIONSILDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.confio_main_page, LAYOUT_CONFIOMAINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.custom_camera_item, LAYOUT_CUSTOMCAMERAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.custom_camera_list_layout, LAYOUT_CUSTOMCAMERALISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.device_brand, LAYOUT_DEVICEBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.device_brand_model_select_layout, LAYOUT_DEVICEBRANDMODELSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.device_data_trans_layout, LAYOUT_DEVICEDATATRANSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.device_model, LAYOUT_DEVICEMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.dialog_custom_layout, LAYOUT_DIALOGCUSTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.doorbell_local_playback_fragment, LAYOUT_DOORBELLLOCALPLAYBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.doorbell_playback_fragment, LAYOUT_DOORBELLPLAYBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.doorbell_playback_list, LAYOUT_DOORBELLPLAYBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.doorbell_playback_list_layout, LAYOUT_DOORBELLPLAYBACKLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.dropbox_playback_fragment, LAYOUT_DROPBOXPLAYBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.event_log_item, LAYOUT_EVENTLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.fan_controller_layout, LAYOUT_FANCONTROLLERLAYOUT);
    // The sw600dp copy needs no separate put. Files under layout and layout-sw600dp with the same
    // name share one R.layout id, so this single row routes both variants to case 57.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.fermax_hd_gateway_list, LAYOUT_FERMAXHDGATEWAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.fermax_main_activity, LAYOUT_FERMAXMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.fragment_camera_group_list, LAYOUT_FRAGMENTCAMERAGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.fragment_camera_group_list_for_pci, LAYOUT_FRAGMENTCAMERAGROUPLISTFORPCI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.fragment_s2_adding, LAYOUT_FRAGMENTS2ADDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.fragment_s2_qr_code, LAYOUT_FRAGMENTS2QRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.fragment_trans_info, LAYOUT_FRAGMENTTRANSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.gateway_event_history_layout, LAYOUT_GATEWAYEVENTHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.gen_hd_main_page, LAYOUT_GENHDMAINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.hot_key_main, LAYOUT_HOTKEYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.hotkey_init_dialog, LAYOUT_HOTKEYINITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.hotkey_item, LAYOUT_HOTKEYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.hotkey_list_item_ui, LAYOUT_HOTKEYLISTITEMUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.house_mode_with_hotkey_fragment, LAYOUT_HOUSEMODEWITHHOTKEYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.id_password_settings, LAYOUT_IDPASSWORDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.incoming_call_layout, LAYOUT_INCOMINGCALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.incoming_call_ringing, LAYOUT_INCOMINGCALLRINGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.ingelec_camera_list_item_ui, LAYOUT_INGELECCAMERALISTITEMUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.ingelec_main_page_layout, LAYOUT_INGELECMAINPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.layout1, LAYOUT_LAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.layout2, LAYOUT_LAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.live_function_control_layout, LAYOUT_LIVEFUNCTIONCONTROLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.live_function_fragment_layout, LAYOUT_LIVEFUNCTIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.live_function_partol_temperature_layout, LAYOUT_LIVEFUNCTIONPARTOLTEMPERATURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.live_function_videoinfo_layout, LAYOUT_LIVEFUNCTIONVIDEOINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.live_room_item_layout, LAYOUT_LIVEROOMITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.live_video2, LAYOUT_LIVEVIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.live_video_fragment_layout, LAYOUT_LIVEVIDEOFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.live_video_widget_layout, LAYOUT_LIVEVIDEOWIDGETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.local_playback_convert_mp4, LAYOUT_LOCALPLAYBACKCONVERTMP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.local_playback_fragment, LAYOUT_LOCALPLAYBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.local_search_view, LAYOUT_LOCALSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.new_camera_list_page, LAYOUT_NEWCAMERALISTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.new_home_control_info, LAYOUT_NEWHOMECONTROLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.new_home_main_page_zwave, LAYOUT_NEWHOMEMAINPAGEZWAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.other_settings_aws_setting, LAYOUT_OTHERSETTINGSAWSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.other_settings_privacy_setting, LAYOUT_OTHERSETTINGSPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.other_settings_schedule_daily, LAYOUT_OTHERSETTINGSSCHEDULEDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.permission_layout, LAYOUT_PERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.popup_date_picker, LAYOUT_POPUPDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.push_event_log_layout, LAYOUT_PUSHEVENTLOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.push_remote_playback, LAYOUT_PUSHREMOTEPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.remote_playback_fragment, LAYOUT_REMOTEPLAYBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.remote_playback_list_layout, LAYOUT_REMOTEPLAYBACKLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.room_schedule_detail, LAYOUT_ROOMSCHEDULEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.room_schedule_page_view, LAYOUT_ROOMSCHEDULEPAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.rtmp_settings_layout, LAYOUT_RTMPSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.schedule_select_time_layout, LAYOUT_SCHEDULESELECTTIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.schedule_time_item, LAYOUT_SCHEDULETIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.sd_card_info_view, LAYOUT_SDCARDINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.selete_fore_playback_function, LAYOUT_SELETEFOREPLAYBACKFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.signal_strength_mesh, LAYOUT_SIGNALSTRENGTHMESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.sort_camera_list_item, LAYOUT_SORTCAMERALISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.user_management_item, LAYOUT_USERMANAGEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.usercode_serch_item, LAYOUT_USERCODESERCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zmote_air_scene_dialog, LAYOUT_ZMOTEAIRSCENEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_association_item_layout, LAYOUT_ZWAVEASSOCIATIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_association_layout, LAYOUT_ZWAVEASSOCIATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_frequency_page, LAYOUT_ZWAVEFREQUENCYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_new_group_item_ui, LAYOUT_ZWAVENEWGROUPITEMUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_new_info_item_ui, LAYOUT_ZWAVENEWINFOITEMUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_new_info_view, LAYOUT_ZWAVENEWINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_new_room_item_ui, LAYOUT_ZWAVENEWROOMITEMUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_new_room_view, LAYOUT_ZWAVENEWROOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_new_scene_item_ui, LAYOUT_ZWAVENEWSCENEITEMUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_new_scene_view, LAYOUT_ZWAVENEWSCENEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_room_settings_view, LAYOUT_ZWAVEROOMSETTINGSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_room_settings_view_function, LAYOUT_ZWAVEROOMSETTINGSVIEWFUNCTION);
    // This is the last of the 125 puts. SparseIntArray keeps its keys sorted and finds them by
    // binary search, so the order of these calls does not affect lookups, only how much shifting
    // each insert costs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydenex.mCamView2.R.layout.zwave_room_settings_view_old, LAYOUT_ZWAVEROOMSETTINGSVIEWOLD);
  }

  /**
   * Builds the binding object for a single inflated root view. layoutId selects a case, and the
   * root view's tag must then equal the tag string listed for that layout. The method returns a
   * new binding on a match, null when layoutId is not in the table, and throws when the layout is
   * known but the tag is missing or wrong. Example: R.layout.camera_list_item gives local number
   * 33; that case accepts only "layout/camera_list_item_0", and a view tagged that way yields a
   * new CameraListItemBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id with no entry comes back as 0, which is why no constant uses 0. An id from another
    // module's layout therefore lands in the else path rather than in a wrong case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip the tag check entirely. A view without a tag is an error only for layouts
    // this mapper knows, and view is first dereferenced after this test, so an unknown id returns
    // null even when view is null.
    if(localizedLayoutId > 0) {
      // The tag is read as an Object. Each comparison below calls equals on the string literal
      // rather than on the tag, so a tag that is not a String simply fails to match instead of
      // raising a ClassCastException.
      final Object tag = view.getTag();
      // A missing tag is reported before the switch, so no case has to handle null; each case only
      // deals with a tag that is present but possibly wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below either returns or throws, so control never falls through from one case
      // into the next. A local number with no case would leave the switch and reach the final
      // return null.
      switch(localizedLayoutId) {
        // Every case follows the same pattern. It compares the tag with the literal expected for
        // that layout, constructs the matching BindingImpl with the same component and view, and
        // otherwise throws IllegalArgumentException naming the layout and echoing the tag it
        // received.
        case  LAYOUT_ABUSCAMERALISTITEM: {
          if ("layout/abus_camera_list_item_0".equals(tag)) {
            // A fresh binding is constructed on every call and nothing is stored here, so two
            // calls with the same view return two distinct binding objects.
            return new AbusCameraListItemBindingImpl(component, view);
          }
          // The message includes the received tag, so when a view inflated from another layout is
          // passed with this id, the message shows which layout the view really came from.
          throw new IllegalArgumentException("The tag for abus_camera_list_item is invalid. Received: " + tag);
        }
        // The six page layouts from here on differ only in one digit, and so do their tags. A view
        // inflated from page 3 but passed with the id of page 1 fails this comparison and throws;
        // it is never bound with the wrong class.
        case  LAYOUT_ABUSDIRECTIONPAGE1: {
          if ("layout/abus_direction_page1_0".equals(tag)) {
            return new AbusDirectionPage1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abus_direction_page1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ABUSDIRECTIONPAGE2: {
          if ("layout/abus_direction_page2_0".equals(tag)) {
            return new AbusDirectionPage2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abus_direction_page2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ABUSDIRECTIONPAGE3: {
          if ("layout/abus_direction_page3_0".equals(tag)) {
            return new AbusDirectionPage3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abus_direction_page3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ABUSDIRECTIONPAGE4: {
          if ("layout/abus_direction_page4_0".equals(tag)) {
            return new AbusDirectionPage4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abus_direction_page4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ABUSDIRECTIONPAGE5: {
          if ("layout/abus_direction_page5_0".equals(tag)) {
            return new AbusDirectionPage5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abus_direction_page5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ABUSDIRECTIONPAGE6: {
          if ("layout/abus_direction_page6_0".equals(tag)) {
            return new AbusDirectionPage6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abus_direction_page6 is invalid. Received: " + tag);
        }
        case  LAYOUT_ABUSHOMEPAGELAYOUT: {
          if ("layout/abus_home_page_layout_0".equals(tag)) {
            return new AbusHomePageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abus_home_page_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ABUSOTHERADMINSELECT: {
          if ("layout/abus_other_admin_select_0".equals(tag)) {
            return new AbusOtherAdminSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abus_other_admin_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ABUSOTHERNETWORKSELECT: {
          if ("layout/abus_other_network_select_0".equals(tag)) {
            return new AbusOtherNetworkSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abus_other_network_select is invalid. Received: " + tag);
        }
        // This layout's name is contained in the layout two cases below, which adds one word in
        // the middle. equals compares whole strings, so neither tag can satisfy the other case.
        case  LAYOUT_ABUSSCENEIFTHANWHEN: {
          if ("layout/abus_scene_if_than_when_0".equals(tag)) {
            return new AbusSceneIfThanWhenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abus_scene_if_than_when is invalid. Received: " + tag);
        }
        case  LAYOUT_ABUSSCENEITEMUI: {
          if ("layout/abus_scene_item_ui_0".equals(tag)) {
            return new AbusSceneItemUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abus_scene_item_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_ABUSZWAVESCENEIFTHANWHEN: {
          if ("layout/abus_zwave_scene_if_than_when_0".equals(tag)) {
            return new AbusZwaveSceneIfThanWhenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for abus_zwave_scene_if_than_when is invalid. Received: " + tag);
        }
        // Cases are laid out by local number, but a switch on an int jumps straight to the
        // matching label, so their order in the text affects neither speed nor result.
        case  LAYOUT_ACTIVITYABUSCAMERALIST: {
          if ("layout/activity_abus_camera_list_0".equals(tag)) {
            return new ActivityAbusCameraListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_abus_camera_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKUPRESTORE: {
          if ("layout/activity_backup_restore_0".equals(tag)) {
            return new ActivityBackupRestoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_backup_restore is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATERANGESELECT: {
          if ("layout/activity_date_range_select_0".equals(tag)) {
            return new ActivityDateRangeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_date_range_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOUSEMODEWITHHOTKEY: {
          if ("layout/activity_house_mode_with_hotkey_0".equals(tag)) {
            return new ActivityHouseModeWithHotkeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_house_mode_with_hotkey is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINGELECCAMERALIST: {
          if ("layout/activity_ingelec_camera_list_0".equals(tag)) {
            return new ActivityIngelecCameraListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ingelec_camera_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLTESETTING: {
          if ("layout/activity_ltesetting_0".equals(tag)) {
            return new ActivityLtesettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ltesetting is invalid. Received: " + tag);
        }
        // Digits inside a name, such as s2, are compared like any other character. No
        // normalisation is applied, so the tag must reproduce the resource name character for
        // character.
        case  LAYOUT_ACTIVITYS2DEVICEADDING: {
          if ("layout/activity_s2_device_adding_0".equals(tag)) {
            return new ActivityS2DeviceAddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s2_device_adding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSORTCAMERALIST: {
          if ("layout/activity_sort_camera_list_0".equals(tag)) {
            return new ActivitySortCameraListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sort_camera_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERDETAIL: {
          if ("layout/activity_user_detail_0".equals(tag)) {
            return new ActivityUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERMANAGEMENT: {
          if ("layout/activity_user_management_0".equals(tag)) {
            return new ActivityUserManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZWAVERESET: {
          if ("layout/activity_zwave_reset_0".equals(tag)) {
            return new ActivityZwaveResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zwave_reset is invalid. Received: " + tag);
        }
        // In this case and the next, one resource name extends the other with _gen. The tags
        // differ before the closing _0, so the plain page never accepts the _gen tag, and the _gen
        // page never accepts the plain one.
        case  LAYOUT_ADDIDPASSWORDPAGE: {
          if ("layout/add_id_password_page_0".equals(tag)) {
            return new AddIdPasswordPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_id_password_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDIDPASSWORDPAGEGEN: {
          if ("layout/add_id_password_page_gen_0".equals(tag)) {
            return new AddIdPasswordPageGenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_id_password_page_gen is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTOREBOOTFRAGMENT: {
          if ("layout/auto_reboot_fragment_0".equals(tag)) {
            return new AutoRebootFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auto_reboot_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AVIREXTENDERPANEL: {
          if ("layout/avir_extender_panel_0".equals(tag)) {
            return new AvirExtenderPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avir_extender_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARZNEW: {
          if ("layout/calendarz_new_0".equals(tag)) {
            return new CalendarzNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendarz_new is invalid. Received: " + tag);
        }
        // The tag of the _for_pci sibling begins with the same text as this one but is a longer
        // string, so it fails here. The resulting IllegalArgumentException names this layout and
        // shows the sibling's tag as received.
        case  LAYOUT_CAMERAGROUPDETAILITEM: {
          if ("layout/camera_group_detail_item_0".equals(tag)) {
            return new CameraGroupDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_group_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERAGROUPDETAILITEMFORPCI: {
          if ("layout/camera_group_detail_item_for_pci_0".equals(tag)) {
            return new CameraGroupDetailItemForPciBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_group_detail_item_for_pci is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERALISTFRAGMENTLAYOUT: {
          if ("layout/camera_list_fragment_layout_0".equals(tag)) {
            return new CameraListFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_list_fragment_layout is invalid. Received: " + tag);
        }
        // Worked failure: R.layout.camera_list_item maps to 33. If the root view instead carries
        // "layout/camera_list_item_for_pci_0", equals returns false and the thrown message reads
        // "The tag for camera_list_item is invalid. Received: layout/camera_list_item_for_pci_0".
        case  LAYOUT_CAMERALISTITEM: {
          if ("layout/camera_list_item_0".equals(tag)) {
            return new CameraListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERALISTITEMFORPCI: {
          if ("layout/camera_list_item_for_pci_0".equals(tag)) {
            return new CameraListItemForPciBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_list_item_for_pci is invalid. Received: " + tag);
        }
        // camera_list_layout here and camera_list_fragment_layout at 32 are separate resources. A
        // view from one passed with the other's id throws; the method never falls back to the
        // other binding class.
        case  LAYOUT_CAMERALISTLAYOUT: {
          if ("layout/camera_list_layout_0".equals(tag)) {
            return new CameraListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERALISTTABWAVE: {
          if ("layout/camera_list_tab_wave_0".equals(tag)) {
            return new CameraListTabWaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_list_tab_wave is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERALIVEPAGE: {
          if ("layout/camera_live_page_0".equals(tag)) {
            return new CameraLivePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_live_page is invalid. Received: " + tag);
        }
        // component goes unchanged to the binding constructor. This method never reads or checks
        // it, so whatever the caller supplied, null included, reaches the binding.
        case  LAYOUT_CHECKBOXITEMLAYOUT: {
          if ("layout/checkbox_item_layout_0".equals(tag)) {
            return new CheckboxItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkbox_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGURATIONPILLBUTTONITEM: {
          if ("layout/configuration_pill_button_item_0".equals(tag)) {
            return new ConfigurationPillButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configuration_pill_button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGURATIONSETTINGLIST: {
          if ("layout/configuration_setting_list_0".equals(tag)) {
            return new ConfigurationSettingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configuration_setting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGURATIONSILDERITEM: {
          if ("layout/configuration_silder_item_0".equals(tag)) {
            return new ConfigurationSilderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configuration_silder_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIOMAINPAGE: {
          if ("layout/confio_main_page_0".equals(tag)) {
            return new ConfioMainPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confio_main_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCAMERAITEM: {
          if ("layout/custom_camera_item_0".equals(tag)) {
            return new CustomCameraItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_camera_item is invalid. Received: " + tag);
        }
        // The declared return type is the common ViewDataBinding. A caller that needs
        // CustomCameraListLayoutBindingImpl's own members must cast the result itself.
        case  LAYOUT_CUSTOMCAMERALISTLAYOUT: {
          if ("layout/custom_camera_list_layout_0".equals(tag)) {
            return new CustomCameraListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_camera_list_layout is invalid. Received: " + tag);
        }
        // device_brand, device_brand_model_select_layout and device_model each compare against
        // their own full tag. The longer name that begins with device_brand does not match this
        // case, because the characters after device_brand differ.
        case  LAYOUT_DEVICEBRAND: {
          if ("layout/device_brand_0".equals(tag)) {
            return new DeviceBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEBRANDMODELSELECTLAYOUT: {
          if ("layout/device_brand_model_select_layout_0".equals(tag)) {
            return new DeviceBrandModelSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_brand_model_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDATATRANSLAYOUT: {
          if ("layout/device_data_trans_layout_0".equals(tag)) {
            return new DeviceDataTransLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_data_trans_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEMODEL: {
          if ("layout/device_model_0".equals(tag)) {
            return new DeviceModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_model is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMLAYOUT: {
          if ("layout/dialog_custom_layout_0".equals(tag)) {
            return new DialogCustomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_layout is invalid. Received: " + tag);
        }
        // The local and non-local playback fragment layouts that follow are separate resources.
        // The extra word local in the middle of one name is enough to make its tag fail the
        // other's comparison.
        case  LAYOUT_DOORBELLLOCALPLAYBACKFRAGMENT: {
          if ("layout/doorbell_local_playback_fragment_0".equals(tag)) {
            return new DoorbellLocalPlaybackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doorbell_local_playback_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DOORBELLPLAYBACKFRAGMENT: {
          if ("layout/doorbell_playback_fragment_0".equals(tag)) {
            return new DoorbellPlaybackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doorbell_playback_fragment is invalid. Received: " + tag);
        }
        // doorbell_playback_list and doorbell_playback_list_layout each get their own case.
        // Because every literal ends in _0, the shorter tag cannot even be a prefix of the longer
        // one.
        case  LAYOUT_DOORBELLPLAYBACKLIST: {
          if ("layout/doorbell_playback_list_0".equals(tag)) {
            return new DoorbellPlaybackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doorbell_playback_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DOORBELLPLAYBACKLISTLAYOUT: {
          if ("layout/doorbell_playback_list_layout_0".equals(tag)) {
            return new DoorbellPlaybackListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doorbell_playback_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DROPBOXPLAYBACKFRAGMENT: {
          if ("layout/dropbox_playback_fragment_0".equals(tag)) {
            return new DropboxPlaybackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dropbox_playback_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTLOGITEM: {
          if ("layout/event_log_item_0".equals(tag)) {
            return new EventLogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_log_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FANCONTROLLERLAYOUT: {
          if ("layout/fan_controller_layout_0".equals(tag)) {
            return new FanControllerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fan_controller_layout is invalid. Received: " + tag);
        }
        // Two tags are accepted here because this layout exists in both the default and the
        // sw600dp resource folders. The folder named at the start of the tag, not layoutId,
        // decides between the plain BindingImpl and the BindingSw600dpImpl class. At most one of
        // the two comparisons can succeed for a given tag, so the order in which they are tried
        // does not change the result.
        case  LAYOUT_FERMAXHDGATEWAYLIST: {
          if ("layout-sw600dp/fermax_hd_gateway_list_0".equals(tag)) {
            return new FermaxHdGatewayListBindingSw600dpImpl(component, view);
          }
          if ("layout/fermax_hd_gateway_list_0".equals(tag)) {
            return new FermaxHdGatewayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fermax_hd_gateway_list is invalid. Received: " + tag);
        }
        // A tag under layout-sw600dp builds the Sw600dpImpl class, and a tag under layout builds
        // the plain one. Any other tag, including the tag of a different layout from either
        // folder, reaches the throw.
        case  LAYOUT_FERMAXMAINACTIVITY: {
          if ("layout-sw600dp/fermax_main_activity_0".equals(tag)) {
            return new FermaxMainActivityBindingSw600dpImpl(component, view);
          }
          if ("layout/fermax_main_activity_0".equals(tag)) {
            return new FermaxMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fermax_main_activity is invalid. Received: " + tag);
        }
        // The _for_pci variant of this group list has its own case at 60. Passing that variant's
        // root view with this id throws rather than binding it here.
        case  LAYOUT_FRAGMENTCAMERAGROUPLIST: {
          if ("layout/fragment_camera_group_list_0".equals(tag)) {
            return new FragmentCameraGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAGROUPLISTFORPCI: {
          if ("layout/fragment_camera_group_list_for_pci_0".equals(tag)) {
            return new FragmentCameraGroupListForPciBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_group_list_for_pci is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTS2ADDING: {
          if ("layout/fragment_s2_adding_0".equals(tag)) {
            return new FragmentS2AddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_s2_adding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTS2QRCODE: {
          if ("layout/fragment_s2_qr_code_0".equals(tag)) {
            return new FragmentS2QrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_s2_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSINFO: {
          if ("layout/fragment_trans_info_0".equals(tag)) {
            return new FragmentTransInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trans_info is invalid. Received: " + tag);
        }
        case  LAYOUT_GATEWAYEVENTHISTORYLAYOUT: {
          if ("layout/gateway_event_history_layout_0".equals(tag)) {
            return new GatewayEventHistoryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gateway_event_history_layout is invalid. Received: " + tag);
        }
        // Here the default-folder tag is tested before the sw600dp tag, the reverse of the two
        // cases above. The outcome is the same, since the two literals can never both equal one
        // tag.
        case  LAYOUT_GENHDMAINPAGE: {
          if ("layout/gen_hd_main_page_0".equals(tag)) {
            return new GenHdMainPageBindingImpl(component, view);
          }
          if ("layout-sw600dp/gen_hd_main_page_0".equals(tag)) {
            return new GenHdMainPageBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gen_hd_main_page is invalid. Received: " + tag);
        }
        // The resource name spells hot_key with an underscore, while the three cases after it
        // spell hotkey without one. The expected tag copies the resource name exactly, so that
        // underscore is significant for matching.
        case  LAYOUT_HOTKEYMAIN: {
          if ("layout/hot_key_main_0".equals(tag)) {
            return new HotKeyMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hot_key_main is invalid. Received: " + tag);
        }
        // The three hotkey layouts, 67 to 69, each build a different binding class. The thrown
        // message names the layout chosen by layoutId, so when a view and an id are mismatched,
        // the Received part is what reveals the view's real layout.
        case  LAYOUT_HOTKEYINITDIALOG: {
          if ("layout/hotkey_init_dialog_0".equals(tag)) {
            return new HotkeyInitDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotkey_init_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTKEYITEM: {
          if ("layout/hotkey_item_0".equals(tag)) {
            return new HotkeyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotkey_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTKEYLISTITEMUI: {
          if ("layout/hotkey_list_item_ui_0".equals(tag)) {
            return new HotkeyListItemUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotkey_list_item_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEMODEWITHHOTKEYFRAGMENT: {
          if ("layout/house_mode_with_hotkey_fragment_0".equals(tag)) {
            return new HouseModeWithHotkeyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_mode_with_hotkey_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IDPASSWORDSETTINGS: {
          if ("layout/id_password_settings_0".equals(tag)) {
            return new IdPasswordSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for id_password_settings is invalid. Received: " + tag);
        }
        // Worked example: for a view inflated from the sw600dp folder, the tag is
        // "layout-sw600dp/incoming_call_layout_0". The first comparison fails, the second
        // succeeds, and an IncomingCallLayoutBindingSw600dpImpl is returned. The same id with
        // "layout/incoming_call_layout_0" stops at the first comparison and returns
        // IncomingCallLayoutBindingImpl.
        case  LAYOUT_INCOMINGCALLLAYOUT: {
          if ("layout/incoming_call_layout_0".equals(tag)) {
            return new IncomingCallLayoutBindingImpl(component, view);
          }
          if ("layout-sw600dp/incoming_call_layout_0".equals(tag)) {
            return new IncomingCallLayoutBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for incoming_call_layout is invalid. Received: " + tag);
        }
        // A tag from incoming_call_layout, passed with this layout's id, fails both comparisons
        // and throws. This holds even though the two layouts share their first words and both have
        // sw600dp copies.
        case  LAYOUT_INCOMINGCALLRINGING: {
          if ("layout-sw600dp/incoming_call_ringing_0".equals(tag)) {
            return new IncomingCallRingingBindingSw600dpImpl(component, view);
          }
          if ("layout/incoming_call_ringing_0".equals(tag)) {
            return new IncomingCallRingingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for incoming_call_ringing is invalid. Received: " + tag);
        }
        case  LAYOUT_INGELECCAMERALISTITEMUI: {
          if ("layout/ingelec_camera_list_item_ui_0".equals(tag)) {
            return new IngelecCameraListItemUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ingelec_camera_list_item_ui is invalid. Received: " + tag);
        }
        // This is the last of the six layouts that accept two tags; every other case accepts
        // exactly one. Both branches receive the same component and view and differ only in the
        // class they construct.
        case  LAYOUT_INGELECMAINPAGELAYOUT: {
          if ("layout-sw600dp/ingelec_main_page_layout_0".equals(tag)) {
            return new IngelecMainPageLayoutBindingSw600dpImpl(component, view);
          }
          if ("layout/ingelec_main_page_layout_0".equals(tag)) {
            return new IngelecMainPageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ingelec_main_page_layout is invalid. Received: " + tag);
        }
        // layout1 and layout2 differ by one digit. Their tags differ in the same place, so each
        // case rejects the other's root view.
        case  LAYOUT_LAYOUT1: {
          if ("layout/layout1_0".equals(tag)) {
            return new Layout1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT2: {
          if ("layout/layout2_0".equals(tag)) {
            return new Layout2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout2 is invalid. Received: " + tag);
        }
        // The four live_function layouts share a prefix and each owns one case. Adding a fifth
        // would need a new constant, a put in the static block, a case here and a key in
        // InnerLayoutIdLookup, because none of these tables is derived from another.
        case  LAYOUT_LIVEFUNCTIONCONTROLLAYOUT: {
          if ("layout/live_function_control_layout_0".equals(tag)) {
            return new LiveFunctionControlLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_function_control_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFUNCTIONFRAGMENTLAYOUT: {
          if ("layout/live_function_fragment_layout_0".equals(tag)) {
            return new LiveFunctionFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_function_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFUNCTIONPARTOLTEMPERATURELAYOUT: {
          if ("layout/live_function_partol_temperature_layout_0".equals(tag)) {
            return new LiveFunctionPartolTemperatureLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_function_partol_temperature_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFUNCTIONVIDEOINFOLAYOUT: {
          if ("layout/live_function_videoinfo_layout_0".equals(tag)) {
            return new LiveFunctionVideoinfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_function_videoinfo_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEROOMITEMLAYOUT: {
          if ("layout/live_room_item_layout_0".equals(tag)) {
            return new LiveRoomItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_room_item_layout is invalid. Received: " + tag);
        }
        // live_video2 is a separate resource from live_video_fragment_layout and
        // live_video_widget_layout below. The digit directly after live_video keeps its tag apart
        // from theirs.
        case  LAYOUT_LIVEVIDEO2: {
          if ("layout/live_video2_0".equals(tag)) {
            return new LiveVideo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEVIDEOFRAGMENTLAYOUT: {
          if ("layout/live_video_fragment_layout_0".equals(tag)) {
            return new LiveVideoFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEVIDEOWIDGETLAYOUT: {
          if ("layout/live_video_widget_layout_0".equals(tag)) {
            return new LiveVideoWidgetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_widget_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALPLAYBACKCONVERTMP4: {
          if ("layout/local_playback_convert_mp4_0".equals(tag)) {
            return new LocalPlaybackConvertMp4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_playback_convert_mp4 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALPLAYBACKFRAGMENT: {
          if ("layout/local_playback_fragment_0".equals(tag)) {
            return new LocalPlaybackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_playback_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALSEARCHVIEW: {
          if ("layout/local_search_view_0".equals(tag)) {
            return new LocalSearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCAMERALISTPAGE: {
          if ("layout/new_camera_list_page_0".equals(tag)) {
            return new NewCameraListPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_camera_list_page is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWHOMECONTROLINFO: {
          if ("layout/new_home_control_info_0".equals(tag)) {
            return new NewHomeControlInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_home_control_info is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWHOMEMAINPAGEZWAVE: {
          if ("layout/new_home_main_page_zwave_0".equals(tag)) {
            return new NewHomeMainPageZwaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_home_main_page_zwave is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERSETTINGSAWSSETTING: {
          if ("layout/other_settings_aws_setting_0".equals(tag)) {
            return new OtherSettingsAwsSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for other_settings_aws_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERSETTINGSPRIVACYSETTING: {
          if ("layout/other_settings_privacy_setting_0".equals(tag)) {
            return new OtherSettingsPrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for other_settings_privacy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERSETTINGSSCHEDULEDAILY: {
          if ("layout/other_settings_schedule_daily_0".equals(tag)) {
            return new OtherSettingsScheduleDailyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for other_settings_schedule_daily is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONLAYOUT: {
          if ("layout/permission_layout_0".equals(tag)) {
            return new PermissionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDATEPICKER: {
          if ("layout/popup_date_picker_0".equals(tag)) {
            return new PopupDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSHEVENTLOGLAYOUT: {
          if ("layout/push_event_log_layout_0".equals(tag)) {
            return new PushEventLogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for push_event_log_layout is invalid. Received: " + tag);
        }
        // push_remote_playback and remote_playback_fragment share words but not their beginning.
        // The tag of one can never equal the literal of the other, so a swapped view and id always
        // throw.
        case  LAYOUT_PUSHREMOTEPLAYBACK: {
          if ("layout/push_remote_playback_0".equals(tag)) {
            return new PushRemotePlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for push_remote_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOTEPLAYBACKFRAGMENT: {
          if ("layout/remote_playback_fragment_0".equals(tag)) {
            return new RemotePlaybackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_playback_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOTEPLAYBACKLISTLAYOUT: {
          if ("layout/remote_playback_list_layout_0".equals(tag)) {
            return new RemotePlaybackListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_playback_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMSCHEDULEDETAIL: {
          if ("layout/room_schedule_detail_0".equals(tag)) {
            return new RoomScheduleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_schedule_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMSCHEDULEPAGEVIEW: {
          if ("layout/room_schedule_page_view_0".equals(tag)) {
            return new RoomSchedulePageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_schedule_page_view is invalid. Received: " + tag);
        }
        case  LAYOUT_RTMPSETTINGSLAYOUT: {
          if ("layout/rtmp_settings_layout_0".equals(tag)) {
            return new RtmpSettingsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rtmp_settings_layout is invalid. Received: " + tag);
        }
        // schedule_select_time_layout and schedule_time_item use different binding classes, and a
        // wrong pairing of view and id ends in IllegalArgumentException. That class is a subclass
        // of RuntimeException, so a caller catching RuntimeException also catches the missing-tag
        // error raised before the switch.
        case  LAYOUT_SCHEDULESELECTTIMELAYOUT: {
          if ("layout/schedule_select_time_layout_0".equals(tag)) {
            return new ScheduleSelectTimeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_select_time_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULETIMEITEM: {
          if ("layout/schedule_time_item_0".equals(tag)) {
            return new ScheduleTimeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SDCARDINFOVIEW: {
          if ("layout/sd_card_info_view_0".equals(tag)) {
            return new SdCardInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_card_info_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SELETEFOREPLAYBACKFUNCTION: {
          if ("layout/selete_fore_playback_function_0".equals(tag)) {
            return new SeleteForePlaybackFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selete_fore_playback_function is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNALSTRENGTHMESH: {
          if ("layout/signal_strength_mesh_0".equals(tag)) {
            return new SignalStrengthMeshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signal_strength_mesh is invalid. Received: " + tag);
        }
        // sort_camera_list_item is a layout distinct from activity_sort_camera_list at 21. Each
        // returns its own binding class, and neither accepts the other's tag.
        case  LAYOUT_SORTCAMERALISTITEM: {
          if ("layout/sort_camera_list_item_0".equals(tag)) {
            return new SortCameraListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sort_camera_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMANAGEMENTITEM: {
          if ("layout/user_management_item_0".equals(tag)) {
            return new UserManagementItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_management_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCODESERCHITEM: {
          if ("layout/usercode_serch_item_0".equals(tag)) {
            return new UsercodeSerchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usercode_serch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ZMOTEAIRSCENEDIALOG: {
          if ("layout/zmote_air_scene_dialog_0".equals(tag)) {
            return new ZmoteAirSceneDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zmote_air_scene_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ZWAVEASSOCIATIONITEMLAYOUT: {
          if ("layout/zwave_association_item_layout_0".equals(tag)) {
            return new ZwaveAssociationItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_association_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ZWAVEASSOCIATIONLAYOUT: {
          if ("layout/zwave_association_layout_0".equals(tag)) {
            return new ZwaveAssociationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_association_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ZWAVEFREQUENCYPAGE: {
          if ("layout/zwave_frequency_page_0".equals(tag)) {
            return new ZwaveFrequencyPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_frequency_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ZWAVENEWGROUPITEMUI: {
          if ("layout/zwave_new_group_item_ui_0".equals(tag)) {
            return new ZwaveNewGroupItemUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_new_group_item_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_ZWAVENEWINFOITEMUI: {
          if ("layout/zwave_new_info_item_ui_0".equals(tag)) {
            return new ZwaveNewInfoItemUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_new_info_item_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_ZWAVENEWINFOVIEW: {
          if ("layout/zwave_new_info_view_0".equals(tag)) {
            return new ZwaveNewInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_new_info_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ZWAVENEWROOMITEMUI: {
          if ("layout/zwave_new_room_item_ui_0".equals(tag)) {
            return new ZwaveNewRoomItemUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_new_room_item_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_ZWAVENEWROOMVIEW: {
          if ("layout/zwave_new_room_view_0".equals(tag)) {
            return new ZwaveNewRoomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_new_room_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ZWAVENEWSCENEITEMUI: {
          if ("layout/zwave_new_scene_item_ui_0".equals(tag)) {
            return new ZwaveNewSceneItemUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_new_scene_item_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_ZWAVENEWSCENEVIEW: {
          if ("layout/zwave_new_scene_view_0".equals(tag)) {
            return new ZwaveNewSceneViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_new_scene_view is invalid. Received: " + tag);
        }
        // This stem has three layouts: the plain one and the _function and _old variants at 124
        // and 125. Unlike the sw600dp pairs, they are separate resources, so each has its own
        // number, its own case and a single accepted tag.
        case  LAYOUT_ZWAVEROOMSETTINGSVIEW: {
          if ("layout/zwave_room_settings_view_0".equals(tag)) {
            return new ZwaveRoomSettingsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_room_settings_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ZWAVEROOMSETTINGSVIEWFUNCTION: {
          if ("layout/zwave_room_settings_view_function_0".equals(tag)) {
            return new ZwaveRoomSettingsViewFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_room_settings_view_function is invalid. Received: " + tag);
        }
        // This is the final case. Once it returns or throws there is nothing left in the switch;
        // local numbers without a case, of which there are none among 1 to 125, would fall out to
        // the return below.
        case  LAYOUT_ZWAVEROOMSETTINGSVIEWOLD: {
          if ("layout/zwave_room_settings_view_old_0".equals(tag)) {
            return new ZwaveRoomSettingsViewOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zwave_room_settings_view_old is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // either returns or throws. Returning null rather than throwing tells the caller that this
    // mapper has no binding for the id.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. It reads the tag of views[0] only; the
   * other elements of the array are not examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is touched, so the index views[0] below
    // always exists. An array whose first element is null would still fail at getTag.
    if(views == null || views.length == 0) {
      return null;
    }
    // The id is translated the same way as in the single-view method. Unknown ids return null
    // without any tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag still throws here, exactly as in the
      // single-view path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels. For every id, known or not, control passes straight through
      // to return null once the tag check has passed.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to the R.layout id. The default and sw600dp tags of
   * a layout map to the same id, so the folder is not carried in the result; getDataBinder
   * recovers it by rereading the view's tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0, the same value an unknown tag gets, so a caller cannot tell the two apart
    // from the result alone.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's static
    // initializer. The 131-entry map is therefore built on the first tag lookup, not when this
    // class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so an unknown tag yields 0 instead of a
    // NullPointerException. Example: "layout/layout1_0" gives R.layout.layout1, while a tag with
    // no key gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Ids outside 0 to 12 return null,
   * because SparseArray.get returns null for a missing key. Example: 5 gives "item", 9 gives
   * "viewModel", and 13 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call builds InnerBrLookup lazily, in the same way getLayoutId triggers
    // InnerLayoutIdLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on every call, so a caller can modify the list without
   * affecting later calls. The only entry is the base-adapters mapper from the data binding
   * library. None of the methods above delegate to it, so ids it handles must be resolved by
   * whoever reads this list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single add below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name pairs for binding variables, kept in a nested class so the table is built on first
   * use rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 13 matches the 13 puts, which cover ids 0 through 12 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 1 is inserted before id 0. SparseArray places each key in sorted position on insert, so
      // this order has no effect on get.
      sKeys.put(1, "CameraData");
      // Id 0 carries the name "_all", the data binding library's id for a change that affects
      // every property at once.
      sKeys.put(0, "_all");
      sKeys.put(2, "adapter");
      sKeys.put(3, "cameraInfo");
      sKeys.put(4, "cameraIntegrationInfo");
      sKeys.put(5, "item");
      sKeys.put(6, "listdata");
      sKeys.put(7, "listener");
      sKeys.put(8, "sensor");
      // Ids 9 and 10 differ only in letter case. Names are distinct strings, so they are separate
      // variables with separate ids, and each lookup returns its own spelling.
      sKeys.put(9, "viewModel");
      sKeys.put(10, "viewmodel");
      sKeys.put(11, "viewmodelControl");
      sKeys.put(12, "viewmodelLeaen");
    }
  }

  /**
   * Tag-to-layout map read by getLayoutId. Its keys must be exactly the strings that getDataBinder
   * compares against, so a tag added to the switch needs a matching key here for the round trip to
   * work.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 131 entries: 125 layouts plus a second tag for each of the six layouts with an sw600dp
     * copy. With capacity 131, HashMap sizes its table to 256 buckets with a resize threshold of
     * 192 at the default 0.75 load factor, so no rehash happens while the block runs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(131);

    static {
      // Values are R.layout ids, not the local constants of the outer class. getDataBinder turns
      // them into local numbers through INTERNAL_LAYOUT_ID_LOOKUP when it is called with one.
      sKeys.put("layout/abus_camera_list_item_0", com.cydenex.mCamView2.R.layout.abus_camera_list_item);
      sKeys.put("layout/abus_direction_page1_0", com.cydenex.mCamView2.R.layout.abus_direction_page1);
      sKeys.put("layout/abus_direction_page2_0", com.cydenex.mCamView2.R.layout.abus_direction_page2);
      sKeys.put("layout/abus_direction_page3_0", com.cydenex.mCamView2.R.layout.abus_direction_page3);
      sKeys.put("layout/abus_direction_page4_0", com.cydenex.mCamView2.R.layout.abus_direction_page4);
      sKeys.put("layout/abus_direction_page5_0", com.cydenex.mCamView2.R.layout.abus_direction_page5);
      sKeys.put("layout/abus_direction_page6_0", com.cydenex.mCamView2.R.layout.abus_direction_page6);
      sKeys.put("layout/abus_home_page_layout_0", com.cydenex.mCamView2.R.layout.abus_home_page_layout);
      sKeys.put("layout/abus_other_admin_select_0", com.cydenex.mCamView2.R.layout.abus_other_admin_select);
      sKeys.put("layout/abus_other_network_select_0", com.cydenex.mCamView2.R.layout.abus_other_network_select);
      sKeys.put("layout/abus_scene_if_than_when_0", com.cydenex.mCamView2.R.layout.abus_scene_if_than_when);
      sKeys.put("layout/abus_scene_item_ui_0", com.cydenex.mCamView2.R.layout.abus_scene_item_ui);
      sKeys.put("layout/abus_zwave_scene_if_than_when_0", com.cydenex.mCamView2.R.layout.abus_zwave_scene_if_than_when);
      sKeys.put("layout/activity_abus_camera_list_0", com.cydenex.mCamView2.R.layout.activity_abus_camera_list);
      sKeys.put("layout/activity_backup_restore_0", com.cydenex.mCamView2.R.layout.activity_backup_restore);
      sKeys.put("layout/activity_date_range_select_0", com.cydenex.mCamView2.R.layout.activity_date_range_select);
      sKeys.put("layout/activity_house_mode_with_hotkey_0", com.cydenex.mCamView2.R.layout.activity_house_mode_with_hotkey);
      sKeys.put("layout/activity_ingelec_camera_list_0", com.cydenex.mCamView2.R.layout.activity_ingelec_camera_list);
      sKeys.put("layout/activity_ltesetting_0", com.cydenex.mCamView2.R.layout.activity_ltesetting);
      sKeys.put("layout/activity_s2_device_adding_0", com.cydenex.mCamView2.R.layout.activity_s2_device_adding);
      sKeys.put("layout/activity_sort_camera_list_0", com.cydenex.mCamView2.R.layout.activity_sort_camera_list);
      sKeys.put("layout/activity_user_detail_0", com.cydenex.mCamView2.R.layout.activity_user_detail);
      sKeys.put("layout/activity_user_management_0", com.cydenex.mCamView2.R.layout.activity_user_management);
      sKeys.put("layout/activity_zwave_reset_0", com.cydenex.mCamView2.R.layout.activity_zwave_reset);
      sKeys.put("layout/add_id_password_page_0", com.cydenex.mCamView2.R.layout.add_id_password_page);
      sKeys.put("layout/add_id_password_page_gen_0", com.cydenex.mCamView2.R.layout.add_id_password_page_gen);
      sKeys.put("layout/auto_reboot_fragment_0", com.cydenex.mCamView2.R.layout.auto_reboot_fragment);
      sKeys.put("layout/avir_extender_panel_0", com.cydenex.mCamView2.R.layout.avir_extender_panel);
      sKeys.put("layout/calendarz_new_0", com.cydenex.mCamView2.R.layout.calendarz_new);
      sKeys.put("layout/camera_group_detail_item_0", com.cydenex.mCamView2.R.layout.camera_group_detail_item);
      sKeys.put("layout/camera_group_detail_item_for_pci_0", com.cydenex.mCamView2.R.layout.camera_group_detail_item_for_pci);
      sKeys.put("layout/camera_list_fragment_layout_0", com.cydenex.mCamView2.R.layout.camera_list_fragment_layout);
      sKeys.put("layout/camera_list_item_0", com.cydenex.mCamView2.R.layout.camera_list_item);
      sKeys.put("layout/camera_list_item_for_pci_0", com.cydenex.mCamView2.R.layout.camera_list_item_for_pci);
      sKeys.put("layout/camera_list_layout_0", com.cydenex.mCamView2.R.layout.camera_list_layout);
      sKeys.put("layout/camera_list_tab_wave_0", com.cydenex.mCamView2.R.layout.camera_list_tab_wave);
      sKeys.put("layout/camera_live_page_0", com.cydenex.mCamView2.R.layout.camera_live_page);
      sKeys.put("layout/checkbox_item_layout_0", com.cydenex.mCamView2.R.layout.checkbox_item_layout);
      sKeys.put("layout/configuration_pill_button_item_0", com.cydenex.mCamView2.R.layout.configuration_pill_button_item);
      sKeys.put("layout/configuration_setting_list_0", com.cydenex.mCamView2.R.layout.configuration_setting_list);
      sKeys.put("layout/configuration_silder_item_0", com.cydenex.mCamView2.R.layout.configuration_silder_item);
      sKeys.put("layout/confio_main_page_0", com.cydenex.mCamView2.R.layout.confio_main_page);
      sKeys.put("layout/custom_camera_item_0", com.cydenex.mCamView2.R.layout.custom_camera_item);
      sKeys.put("layout/custom_camera_list_layout_0", com.cydenex.mCamView2.R.layout.custom_camera_list_layout);
      sKeys.put("layout/device_brand_0", com.cydenex.mCamView2.R.layout.device_brand);
      sKeys.put("layout/device_brand_model_select_layout_0", com.cydenex.mCamView2.R.layout.device_brand_model_select_layout);
      sKeys.put("layout/device_data_trans_layout_0", com.cydenex.mCamView2.R.layout.device_data_trans_layout);
      sKeys.put("layout/device_model_0", com.cydenex.mCamView2.R.layout.device_model);
      sKeys.put("layout/dialog_custom_layout_0", com.cydenex.mCamView2.R.layout.dialog_custom_layout);
      sKeys.put("layout/doorbell_local_playback_fragment_0", com.cydenex.mCamView2.R.layout.doorbell_local_playback_fragment);
      sKeys.put("layout/doorbell_playback_fragment_0", com.cydenex.mCamView2.R.layout.doorbell_playback_fragment);
      sKeys.put("layout/doorbell_playback_list_0", com.cydenex.mCamView2.R.layout.doorbell_playback_list);
      sKeys.put("layout/doorbell_playback_list_layout_0", com.cydenex.mCamView2.R.layout.doorbell_playback_list_layout);
      sKeys.put("layout/dropbox_playback_fragment_0", com.cydenex.mCamView2.R.layout.dropbox_playback_fragment);
      sKeys.put("layout/event_log_item_0", com.cydenex.mCamView2.R.layout.event_log_item);
      sKeys.put("layout/fan_controller_layout_0", com.cydenex.mCamView2.R.layout.fan_controller_layout);
      // Both tags of this pair store the same R.layout id. HashMap allows equal values under
      // distinct keys, so neither entry replaces the other.
      sKeys.put("layout-sw600dp/fermax_hd_gateway_list_0", com.cydenex.mCamView2.R.layout.fermax_hd_gateway_list);
      sKeys.put("layout/fermax_hd_gateway_list_0", com.cydenex.mCamView2.R.layout.fermax_hd_gateway_list);
      sKeys.put("layout-sw600dp/fermax_main_activity_0", com.cydenex.mCamView2.R.layout.fermax_main_activity);
      sKeys.put("layout/fermax_main_activity_0", com.cydenex.mCamView2.R.layout.fermax_main_activity);
      sKeys.put("layout/fragment_camera_group_list_0", com.cydenex.mCamView2.R.layout.fragment_camera_group_list);
      sKeys.put("layout/fragment_camera_group_list_for_pci_0", com.cydenex.mCamView2.R.layout.fragment_camera_group_list_for_pci);
      sKeys.put("layout/fragment_s2_adding_0", com.cydenex.mCamView2.R.layout.fragment_s2_adding);
      sKeys.put("layout/fragment_s2_qr_code_0", com.cydenex.mCamView2.R.layout.fragment_s2_qr_code);
      sKeys.put("layout/fragment_trans_info_0", com.cydenex.mCamView2.R.layout.fragment_trans_info);
      sKeys.put("layout/gateway_event_history_layout_0", com.cydenex.mCamView2.R.layout.gateway_event_history_layout);
      // Here the default tag is put before the sw600dp tag. Insertion order of distinct keys does
      // not affect HashMap.get, so either order resolves both tags.
      sKeys.put("layout/gen_hd_main_page_0", com.cydenex.mCamView2.R.layout.gen_hd_main_page);
      sKeys.put("layout-sw600dp/gen_hd_main_page_0", com.cydenex.mCamView2.R.layout.gen_hd_main_page);
      sKeys.put("layout/hot_key_main_0", com.cydenex.mCamView2.R.layout.hot_key_main);
      sKeys.put("layout/hotkey_init_dialog_0", com.cydenex.mCamView2.R.layout.hotkey_init_dialog);
      sKeys.put("layout/hotkey_item_0", com.cydenex.mCamView2.R.layout.hotkey_item);
      sKeys.put("layout/hotkey_list_item_ui_0", com.cydenex.mCamView2.R.layout.hotkey_list_item_ui);
      sKeys.put("layout/house_mode_with_hotkey_fragment_0", com.cydenex.mCamView2.R.layout.house_mode_with_hotkey_fragment);
      sKeys.put("layout/id_password_settings_0", com.cydenex.mCamView2.R.layout.id_password_settings);
      sKeys.put("layout/incoming_call_layout_0", com.cydenex.mCamView2.R.layout.incoming_call_layout);
      sKeys.put("layout-sw600dp/incoming_call_layout_0", com.cydenex.mCamView2.R.layout.incoming_call_layout);
      // Worked round trip: getLayoutId("layout-sw600dp/incoming_call_ringing_0") returns
      // R.layout.incoming_call_ringing. getDataBinder called with that id looks up 73, the first
      // comparison in that case matches, and an IncomingCallRingingBindingSw600dpImpl results.
      sKeys.put("layout-sw600dp/incoming_call_ringing_0", com.cydenex.mCamView2.R.layout.incoming_call_ringing);
      sKeys.put("layout/incoming_call_ringing_0", com.cydenex.mCamView2.R.layout.incoming_call_ringing);
      sKeys.put("layout/ingelec_camera_list_item_ui_0", com.cydenex.mCamView2.R.layout.ingelec_camera_list_item_ui);
      sKeys.put("layout-sw600dp/ingelec_main_page_layout_0", com.cydenex.mCamView2.R.layout.ingelec_main_page_layout);
      sKeys.put("layout/ingelec_main_page_layout_0", com.cydenex.mCamView2.R.layout.ingelec_main_page_layout);
      // The names layout1 and layout2 give tags that differ in one character. Each key still maps
      // to its own R.layout id, so a lookup never mixes them up.
      sKeys.put("layout/layout1_0", com.cydenex.mCamView2.R.layout.layout1);
      sKeys.put("layout/layout2_0", com.cydenex.mCamView2.R.layout.layout2);
      sKeys.put("layout/live_function_control_layout_0", com.cydenex.mCamView2.R.layout.live_function_control_layout);
      sKeys.put("layout/live_function_fragment_layout_0", com.cydenex.mCamView2.R.layout.live_function_fragment_layout);
      sKeys.put("layout/live_function_partol_temperature_layout_0", com.cydenex.mCamView2.R.layout.live_function_partol_temperature_layout);
      sKeys.put("layout/live_function_videoinfo_layout_0", com.cydenex.mCamView2.R.layout.live_function_videoinfo_layout);
      sKeys.put("layout/live_room_item_layout_0", com.cydenex.mCamView2.R.layout.live_room_item_layout);
      sKeys.put("layout/live_video2_0", com.cydenex.mCamView2.R.layout.live_video2);
      sKeys.put("layout/live_video_fragment_layout_0", com.cydenex.mCamView2.R.layout.live_video_fragment_layout);
      sKeys.put("layout/live_video_widget_layout_0", com.cydenex.mCamView2.R.layout.live_video_widget_layout);
      sKeys.put("layout/local_playback_convert_mp4_0", com.cydenex.mCamView2.R.layout.local_playback_convert_mp4);
      sKeys.put("layout/local_playback_fragment_0", com.cydenex.mCamView2.R.layout.local_playback_fragment);
      sKeys.put("layout/local_search_view_0", com.cydenex.mCamView2.R.layout.local_search_view);
      sKeys.put("layout/new_camera_list_page_0", com.cydenex.mCamView2.R.layout.new_camera_list_page);
      sKeys.put("layout/new_home_control_info_0", com.cydenex.mCamView2.R.layout.new_home_control_info);
      sKeys.put("layout/new_home_main_page_zwave_0", com.cydenex.mCamView2.R.layout.new_home_main_page_zwave);
      sKeys.put("layout/other_settings_aws_setting_0", com.cydenex.mCamView2.R.layout.other_settings_aws_setting);
      sKeys.put("layout/other_settings_privacy_setting_0", com.cydenex.mCamView2.R.layout.other_settings_privacy_setting);
      sKeys.put("layout/other_settings_schedule_daily_0", com.cydenex.mCamView2.R.layout.other_settings_schedule_daily);
      sKeys.put("layout/permission_layout_0", com.cydenex.mCamView2.R.layout.permission_layout);
      sKeys.put("layout/popup_date_picker_0", com.cydenex.mCamView2.R.layout.popup_date_picker);
      sKeys.put("layout/push_event_log_layout_0", com.cydenex.mCamView2.R.layout.push_event_log_layout);
      sKeys.put("layout/push_remote_playback_0", com.cydenex.mCamView2.R.layout.push_remote_playback);
      sKeys.put("layout/remote_playback_fragment_0", com.cydenex.mCamView2.R.layout.remote_playback_fragment);
      sKeys.put("layout/remote_playback_list_layout_0", com.cydenex.mCamView2.R.layout.remote_playback_list_layout);
      sKeys.put("layout/room_schedule_detail_0", com.cydenex.mCamView2.R.layout.room_schedule_detail);
      sKeys.put("layout/room_schedule_page_view_0", com.cydenex.mCamView2.R.layout.room_schedule_page_view);
      sKeys.put("layout/rtmp_settings_layout_0", com.cydenex.mCamView2.R.layout.rtmp_settings_layout);
      sKeys.put("layout/schedule_select_time_layout_0", com.cydenex.mCamView2.R.layout.schedule_select_time_layout);
      sKeys.put("layout/schedule_time_item_0", com.cydenex.mCamView2.R.layout.schedule_time_item);
      sKeys.put("layout/sd_card_info_view_0", com.cydenex.mCamView2.R.layout.sd_card_info_view);
      sKeys.put("layout/selete_fore_playback_function_0", com.cydenex.mCamView2.R.layout.selete_fore_playback_function);
      sKeys.put("layout/signal_strength_mesh_0", com.cydenex.mCamView2.R.layout.signal_strength_mesh);
      sKeys.put("layout/sort_camera_list_item_0", com.cydenex.mCamView2.R.layout.sort_camera_list_item);
      sKeys.put("layout/user_management_item_0", com.cydenex.mCamView2.R.layout.user_management_item);
      sKeys.put("layout/usercode_serch_item_0", com.cydenex.mCamView2.R.layout.usercode_serch_item);
      sKeys.put("layout/zmote_air_scene_dialog_0", com.cydenex.mCamView2.R.layout.zmote_air_scene_dialog);
      sKeys.put("layout/zwave_association_item_layout_0", com.cydenex.mCamView2.R.layout.zwave_association_item_layout);
      sKeys.put("layout/zwave_association_layout_0", com.cydenex.mCamView2.R.layout.zwave_association_layout);
      sKeys.put("layout/zwave_frequency_page_0", com.cydenex.mCamView2.R.layout.zwave_frequency_page);
      sKeys.put("layout/zwave_new_group_item_ui_0", com.cydenex.mCamView2.R.layout.zwave_new_group_item_ui);
      sKeys.put("layout/zwave_new_info_item_ui_0", com.cydenex.mCamView2.R.layout.zwave_new_info_item_ui);
      sKeys.put("layout/zwave_new_info_view_0", com.cydenex.mCamView2.R.layout.zwave_new_info_view);
      sKeys.put("layout/zwave_new_room_item_ui_0", com.cydenex.mCamView2.R.layout.zwave_new_room_item_ui);
      sKeys.put("layout/zwave_new_room_view_0", com.cydenex.mCamView2.R.layout.zwave_new_room_view);
      sKeys.put("layout/zwave_new_scene_item_ui_0", com.cydenex.mCamView2.R.layout.zwave_new_scene_item_ui);
      sKeys.put("layout/zwave_new_scene_view_0", com.cydenex.mCamView2.R.layout.zwave_new_scene_view);
      sKeys.put("layout/zwave_room_settings_view_0", com.cydenex.mCamView2.R.layout.zwave_room_settings_view);
      sKeys.put("layout/zwave_room_settings_view_function_0", com.cydenex.mCamView2.R.layout.zwave_room_settings_view_function);
      // Final entry. Every tag literal in the switch of getDataBinder has one key here, 131 in
      // total, so each tag the switch accepts can also be turned back into its layout id.
      sKeys.put("layout/zwave_room_settings_view_old_0", com.cydenex.mCamView2.R.layout.zwave_room_settings_view_old);
    }
  }
}
