/*
 * Declares R$string, a holder of int constants, each naming one string resource by a fixed
 * identifier between 2131755008 and 2131756725. Callers read a field by name and pass its value to
 * resource lookup; the class keeps no other state and no methods. Fields are listed by name in
 * character-code order, with every uppercase letter before every lowercase one. Values do not
 * follow that order everywhere, and they are not one apart throughout, so an identifier must never
 * be derived from a neighbouring field by adding or subtracting.
 */
package com.cylerix.android.battery;

/**
 * The class is final and its only constructor is private, so it can be neither extended nor
 * instantiated. Every member is read statically through the class name; for example,
 * R$string.Cancel yields 2131755166.
 */
public final class R$string {
  /**
   * Java treats each static final int with a constant initializer as a compile-time constant, so a
   * class that reads one of these fields gets the number copied into its own compiled code. A
   * value changed here only takes effect in a caller once that caller is compiled again.
   */
  public static final int ACCESS_COARSE_LOCATION = 2131755008;

  /**
   * The same name with a trailing 1 holds the next value, 2131755009 after 2131755008. This
   * base-then-twin pairing, with the twin exactly one higher, recurs for every name written wholly
   * in capitals, such as CAMERA (2131755152, 2131755153) and WRITE_CONTACTS (2131756089,
   * 2131756090).
   */
  public static final int ACCESS_COARSE_LOCATION1 = 2131755009;

  public static final int ACCESS_FINE_LOCATION = 2131755010;

  public static final int ACCESS_FINE_LOCATION1 = 2131755011;

  /**
   * ADD_VOICEMAIL comes before AD_AbbreviatedPicture because the names first differ at the third
   * character, and D (68) is below the underscore (95).
   */
  public static final int ADD_VOICEMAIL = 2131755012;

  public static final int ADD_VOICEMAIL1 = 2131755013;

  /**
   * The ten AD_ fields hold one unbroken run, 2131755014 through 2131755023. They sort before
   * AccessibilityPermission because the second characters already differ there, and D (68) is
   * below c (99).
   */
  public static final int AD_AbbreviatedPicture = 2131755014;

  public static final int AD_BlurredPicture = 2131755015;

  public static final int AD_FindBigPicture = 2131755016;

  public static final int AD_FindScreenshot = 2131755017;

  public static final int AD_SamePicture = 2131755018;

  public static final int AD_SimilarPicture = 2131755019;

  public static final int AD_delete = 2131755020;

  public static final int AD_more = 2131755021;

  public static final int AD_showall = 2131755022;

  public static final int AD_uninstall = 2131755023;

  /**
   * The base entry and its _Detail companion have adjacent values, 2131755024 and 2131755025.
   * AppUsePermission (2131755035, 2131755036), DevicemanagerPermissions (2131755321, 2131755322)
   * and NotifyaccessPermission (2131755626, 2131755627) use the same base-then-_Detail layout.
   */
  public static final int AccessibilityPermission = 2131755024;

  public static final int AccessibilityPermission_Detail = 2131755025;

  /**
   * And is placed after AccessibilityPermission_Detail because its second character, n (110), is
   * above c (99). It is placed before Android11_Grant_Permission because a name that is a prefix
   * of another always sorts first.
   */
  public static final int And = 2131755026;

  /**
   * The three Android11_ fields hold 2131755027 to 2131755029. The Stroage spelling in two of
   * these names has to be written exactly as declared, because no field uses the other spelling
   * and such a reference would fail to compile.
   */
  public static final int Android11_Grant_Permission = 2131755027;

  public static final int Android11_Permission_Stroage_Content = 2131755028;

  public static final int Android11_Permission_Stroage_Title = 2131755029;

  /**
   * AppCleaning and its four suffixed fields form one contiguous run, 2131755030 to 2131755034.
   * The bare name comes first under the prefix rule, and NonInstall, OrderApp, OrderTime and
   * ScanContent follow in letter order.
   */
  public static final int AppCleaning = 2131755030;

  public static final int AppCleaning_NonInstall = 2131755031;

  public static final int AppCleaning_OrderApp = 2131755032;

  public static final int AppCleaning_OrderTime = 2131755033;

  public static final int AppCleaning_ScanContent = 2131755034;

  /**
   * AppUsePermission is placed before ApplicationReport because the fourth characters differ and U
   * (85) is below l (108). A case-sensitive comparison like this explains most placements in this
   * list that look out of alphabetical order.
   */
  public static final int AppUsePermission = 2131755035;

  public static final int AppUsePermission_Detail = 2131755036;

  /**
   * The eleven ApplicationReport fields run without a break from 2131755037 to 2131755047.
   * ApplicationReport_OpenPermission (2131755044) directly follows ApplicationReport_Open
   * (2131755043) because the shorter name is its prefix.
   */
  public static final int ApplicationReport = 2131755037;

  public static final int ApplicationReport_Clean = 2131755038;

  public static final int ApplicationReport_Content = 2131755039;

  public static final int ApplicationReport_LastUsed = 2131755040;

  public static final int ApplicationReport_Leaderboard = 2131755041;

  public static final int ApplicationReport_None = 2131755042;

  public static final int ApplicationReport_Open = 2131755043;

  public static final int ApplicationReport_OpenPermission = 2131755044;

  public static final int ApplicationReport_Remind = 2131755045;

  public static final int ApplicationReport_ShowDetail = 2131755046;

  public static final int ApplicationReport_Used = 2131755047;

  /**
   * The Arrangement fields hold 2131755048 to 2131755052. Arrangement_no_file, at 2131755052, is
   * last because lowercase n (110) is above the uppercase initials B and C (66, 67) of the other
   * suffixes.
   */
  public static final int Arrangement = 2131755048;

  public static final int Arrangement_BackupSuccess_Content = 2131755049;

  public static final int Arrangement_ClickScan = 2131755050;

  public static final int Arrangement_Content = 2131755051;

  public static final int Arrangement_no_file = 2131755052;

  /**
   * The seven Auto_ fields fill 2131755053 to 2131755059. The capital-initial suffixes
   * Cleanup_Content, Open and SecurityScan_Content come before content1 through content4, which
   * occupy 2131755056 to 2131755059.
   */
  public static final int Auto_Cleanup_Content = 2131755053;

  public static final int Auto_Open = 2131755054;

  public static final int Auto_SecurityScan_Content = 2131755055;

  public static final int Auto_content1 = 2131755056;

  public static final int Auto_content2 = 2131755057;

  public static final int Auto_content3 = 2131755058;

  public static final int Auto_content4 = 2131755059;

  public static final int BODY_SENSORS = 2131755060;

  public static final int BODY_SENSORS1 = 2131755061;

  /**
   * The BatteryProtection_ fields span 2131755062 to 2131755146, but the run is not contiguous.
   * 2131755083 is given to a field declared out of numeric sequence within the group, and
   * 2131755126 is held by CleanUp among the C names.
   */
  public static final int BatteryProtection_Change = 2131755062;

  public static final int BatteryProtection_Change1 = 2131755063;

  /**
   * BatteryProtection_Consume holds 2131755064, and the next field holds 2131755066, so the values
   * step by two at this point. Code that walks these identifiers by counting would land on a value
   * that no neighbouring name carries.
   */
  public static final int BatteryProtection_Consume = 2131755064;

  /**
   * The fourteen Consume_ subfields hold 2131755066 to 2131755079, one apart and in name order.
   * Battery_Health sorts first because B (66) is below every other initial in the group.
   */
  public static final int BatteryProtection_Consume_Battery_Health = 2131755066;

  public static final int BatteryProtection_Consume_Capacity = 2131755067;

  public static final int BatteryProtection_Consume_Charge_Scope = 2131755068;

  public static final int BatteryProtection_Consume_Current_Capacity = 2131755069;

  public static final int BatteryProtection_Consume_Edit = 2131755070;

  public static final int BatteryProtection_Consume_Estimated_Capacity = 2131755071;

  public static final int BatteryProtection_Consume_Estimated_Health = 2131755072;

  public static final int BatteryProtection_Consume_HistoryRecord_Title = 2131755073;

  public static final int BatteryProtection_Consume_Power_Quantity = 2131755074;

  public static final int BatteryProtection_Consume_Ranking = 2131755075;

  public static final int BatteryProtection_Consume_RecentRecord_Title = 2131755076;

  public static final int BatteryProtection_Consume_Recharge_Quantity = 2131755077;

  public static final int BatteryProtection_Consume_Recharge_Time = 2131755078;

  public static final int BatteryProtection_Consume_Tips = 2131755079;

  /**
   * BatteryProtection_First holds 2131755080 and follows the Consume_ block because F (70) is
   * above C (67). The Home_ subfields that follow continue from 2131755081.
   */
  public static final int BatteryProtection_First = 2131755080;

  public static final int BatteryProtection_Home_Best_Saving_Mode = 2131755081;

  /**
   * Full_Check holds 2131755082 and the next field, Icon_Consume, holds 2131755084. The value
   * between them, 2131755083, belongs to BatteryProtection_Home_Title, which is declared further
   * down.
   */
  public static final int BatteryProtection_Home_Full_Check = 2131755082;

  public static final int BatteryProtection_Home_Icon_Consume = 2131755084;

  public static final int BatteryProtection_Home_Icon_Health = 2131755085;

  public static final int BatteryProtection_Home_Icon_Mode = 2131755086;

  public static final int BatteryProtection_Home_Icon_Recharge = 2131755087;

  public static final int BatteryProtection_Home_Remaining_Time = 2131755088;

  /**
   * Home_Title is listed after Home_Remaining_Time because T (84) follows R (82). Its value,
   * 2131755083, is still lower than Remaining_Time's 2131755088 and the next field's 2131755089,
   * so position in this list says nothing about numeric order.
   */
  public static final int BatteryProtection_Home_Title = 2131755083;

  /**
   * Home_subTitle and Home_Title differ only in the case of one letter, yet they hold different
   * values, 2131755089 and 2131755083. Java identifiers are case-sensitive, so each name selects
   * its own entry.
   */
  public static final int BatteryProtection_Home_subTitle = 2131755089;

  /**
   * The four Mode_Auto_Saving_ fields hold 2131755090 to 2131755093. LowPower_SwitchTo sorts
   * before QuitOnRecharge and ResumePower_SwitchTo by the letters L, Q and R.
   */
  public static final int BatteryProtection_Mode_Auto_Saving_LowPower_SwitchTo = 2131755090;

  public static final int BatteryProtection_Mode_Auto_Saving_QuitOnRecharge = 2131755091;

  public static final int BatteryProtection_Mode_Auto_Saving_ResumePower_SwitchTo = 2131755092;

  public static final int BatteryProtection_Mode_Auto_Saving_SetValue = 2131755093;

  /**
   * The 21 Mode_Detail_ fields run contiguously from 2131755094 to 2131755114. Auto_memory
   * (2131755098) follows Auto_Sync (2131755097) because lowercase m (109) is above uppercase S
   * (83).
   */
  public static final int BatteryProtection_Mode_Detail_Apply = 2131755094;

  public static final int BatteryProtection_Mode_Detail_Apply_On_LowBattry = 2131755095;

  public static final int BatteryProtection_Mode_Detail_Auto_Switch_OnLowBattry = 2131755096;

  public static final int BatteryProtection_Mode_Detail_Auto_Sync = 2131755097;

  public static final int BatteryProtection_Mode_Detail_Auto_memory = 2131755098;

  public static final int BatteryProtection_Mode_Detail_BT = 2131755099;

  /**
   * Brightness, Brightness_Value, Brightness_auto and Brightness_humen take 2131755100 to
   * 2131755103 in that order. The bare name comes first, then the uppercase V (86), then the
   * lowercase a and h.
   */
  public static final int BatteryProtection_Mode_Detail_Brightness = 2131755100;

  public static final int BatteryProtection_Mode_Detail_Brightness_Value = 2131755101;

  public static final int BatteryProtection_Mode_Detail_Brightness_auto = 2131755102;

  public static final int BatteryProtection_Mode_Detail_Brightness_humen = 2131755103;

  public static final int BatteryProtection_Mode_Detail_Close = 2131755104;

  public static final int BatteryProtection_Mode_Detail_Mute = 2131755105;

  /**
   * NotOpened (2131755106) is placed before Not_Changed (2131755107) because the names differ
   * right after Not, and O (79) is below the underscore (95).
   */
  public static final int BatteryProtection_Mode_Detail_NotOpened = 2131755106;

  public static final int BatteryProtection_Mode_Detail_Not_Changed = 2131755107;

  public static final int BatteryProtection_Mode_Detail_Open = 2131755108;

  public static final int BatteryProtection_Mode_Detail_Opened = 2131755109;

  public static final int BatteryProtection_Mode_Detail_Sleep = 2131755110;

  public static final int BatteryProtection_Mode_Detail_Tune_OnTouch = 2131755111;

  public static final int BatteryProtection_Mode_Detail_Vibe = 2131755112;

  public static final int BatteryProtection_Mode_Detail_Vibe_OnTouch = 2131755113;

  public static final int BatteryProtection_Mode_Detail_Wifi = 2131755114;

  /**
   * The fields from Long_Standby through TimingSwitch hold 2131755115 to 2131755121. They are
   * ordered by the letters after Mode_, so MyMode and PageTitle come before Smart, Switch,
   * SwitchTo and TimingSwitch.
   */
  public static final int BatteryProtection_Mode_Long_Standby = 2131755115;

  public static final int BatteryProtection_Mode_MyMode = 2131755116;

  public static final int BatteryProtection_Mode_PageTitle = 2131755117;

  public static final int BatteryProtection_Mode_Smart = 2131755118;

  public static final int BatteryProtection_Mode_Switch = 2131755119;

  public static final int BatteryProtection_Mode_SwitchTo = 2131755120;

  public static final int BatteryProtection_Mode_TimingSwitch = 2131755121;

  /**
   * This name is spelled with lowercase detail, unlike the Mode_Detail_ fields above. That places
   * it after Mode_TimingSwitch with value 2131755122, and a reference written as
   * Mode_Detail_Apply_Permissions_text1 would not compile.
   */
  public static final int BatteryProtection_Mode_detail_Apply_Permissions_text1 = 2131755122;

  public static final int BatteryProtection_Mode_detail_Apply_Permissions_text2 = 2131755123;

  /**
   * BatteryProtection_Power holds 2131755124. It follows the Mode_ block because P (80) is above M
   * (77), and it comes before Recharge_ because P is below R.
   */
  public static final int BatteryProtection_Power = 2131755124;

  public static final int BatteryProtection_Recharge_Detail_Capacity = 2131755125;

  /**
   * The value jumps here from 2131755125 to 2131755127. 2131755126 is held by CleanUp, which is
   * declared among the C names.
   */
  public static final int BatteryProtection_Recharge_Detail_Column_Title = 2131755127;

  public static final int BatteryProtection_Recharge_Detail_HealthStatus = 2131755128;

  public static final int BatteryProtection_Recharge_Detail_LastRecharge = 2131755129;

  public static final int BatteryProtection_Recharge_Detail_Type = 2131755130;

  public static final int BatteryProtection_Recharge_Detail_noLastRecharge = 2131755131;

  /**
   * The four Recharge_ status fields hold 2131755132 to 2131755135. Discharging_Remaining_Time
   * directly follows Discharging under the prefix rule, and Recharging comes next.
   */
  public static final int BatteryProtection_Recharge_Discharging = 2131755132;

  public static final int BatteryProtection_Recharge_Discharging_Remaining_Time = 2131755133;

  public static final int BatteryProtection_Recharge_Recharging = 2131755134;

  public static final int BatteryProtection_Recharge_Remaining_Time = 2131755135;

  public static final int BatteryProtection_Setting_Successful = 2131755136;

  /**
   * The four TimingSwitch_ fields hold 2131755137 to 2131755140. TimePeriod_Inside and
   * TimePeriod_Outside follow CloseTime and OpenTime because T (84) is above C and O.
   */
  public static final int BatteryProtection_TimingSwitch_CloseTime = 2131755137;

  public static final int BatteryProtection_TimingSwitch_OpenTime = 2131755138;

  public static final int BatteryProtection_TimingSwitch_TimePeriod_Inside = 2131755139;

  public static final int BatteryProtection_TimingSwitch_TimePeriod_Outside = 2131755140;

  /**
   * batteryCapacity, at 2131755141, starts the lowercase-initial suffixes of this group. Those
   * suffixes are placed after every uppercase one such as TimingSwitch_, even though the two
   * groups of suffixes share the same prefix.
   */
  public static final int BatteryProtection_batteryCapacity = 2131755141;

  public static final int BatteryProtection_batteryContent1 = 2131755142;

  /**
   * batteryContent1 (2131755142) comes before battery_Cancel (2131755143) because C (67) is below
   * the underscore (95). The group ends at battery_Time, 2131755146.
   */
  public static final int BatteryProtection_battery_Cancel = 2131755143;

  public static final int BatteryProtection_battery_Change = 2131755144;

  public static final int BatteryProtection_battery_Confirm = 2131755145;

  public static final int BatteryProtection_battery_Time = 2131755146;

  /**
   * The three BigFiles_ScanResult_ fields hold 2131755147 to 2131755149. They follow
   * BatteryProtection_ because i (105) is above a (97) in the second character.
   */
  public static final int BigFiles_ScanResult_Content1 = 2131755147;

  public static final int BigFiles_ScanResult_Content2 = 2131755148;

  public static final int BigFiles_ScanResult_Content3 = 2131755149;

  public static final int CALL_PHONE = 2131755150;

  public static final int CALL_PHONE1 = 2131755151;

  public static final int CAMERA = 2131755152;

  public static final int CAMERA1 = 2131755153;

  /**
   * The ten CPUCooling_ fields run without a break from 2131755154 to 2131755163.
   */
  public static final int CPUCooling_Content1 = 2131755154;

  public static final int CPUCooling_Content2 = 2131755155;

  public static final int CPUCooling_ContinueCooling = 2131755156;

  public static final int CPUCooling_Cool = 2131755157;

  public static final int CPUCooling_Cooling = 2131755158;

  public static final int CPUCooling_CoolingApp = 2131755159;

  public static final int CPUCooling_Good = 2131755160;

  public static final int CPUCooling_High = 2131755161;

  public static final int CPUCooling_Notification = 2131755162;

  public static final int CPUCooling_Scanning = 2131755163;

  /**
   * CPU_Cooling sits in name order next to CPUCooling_Scanning (2131755163) and CPU_Detection
   * (2131755164), but its value is 2131755388, which falls among the Home_PopWin_ fields.
   * CPU_Cooling and CPUCooling_Cool differ only by an underscore and name separate entries.
   */
  public static final int CPU_Cooling = 2131755388;

  /**
   * CPU_Detection and CPU_Temperture continue the sequence at 2131755164 and 2131755165. The
   * second name must be written with its spelling exactly as declared.
   */
  public static final int CPU_Detection = 2131755164;

  public static final int CPU_Temperture = 2131755165;

  /**
   * Cancel holds 2131755166. Several other names also end in Cancel, such as
   * InformationProtection_Cancel and dialog_btn_cancel, and each has its own value.
   */
  public static final int Cancel = 2131755166;

  /**
   * The 34 ChargeProtection_ fields fill 2131755167 to 2131755200 contiguously. The digit suffixes
   * 1, 2, 3 and 31 come first because digits (48 to 57) are below every letter, and _31 directly
   * follows _3 under the prefix rule.
   */
  public static final int ChargeProtection_1 = 2131755167;

  public static final int ChargeProtection_2 = 2131755168;

  public static final int ChargeProtection_3 = 2131755169;

  public static final int ChargeProtection_31 = 2131755170;

  public static final int ChargeProtection_Capacity = 2131755171;

  public static final int ChargeProtection_Chared = 2131755172;

  public static final int ChargeProtection_Charing = 2131755173;

  public static final int ChargeProtection_Content1 = 2131755174;

  public static final int ChargeProtection_Content2 = 2131755175;

  public static final int ChargeProtection_Content3 = 2131755176;

  public static final int ChargeProtection_Content4 = 2131755177;

  public static final int ChargeProtection_Damage = 2131755178;

  public static final int ChargeProtection_Good = 2131755179;

  public static final int ChargeProtection_HealtyStatue = 2131755180;

  public static final int ChargeProtection_Hours = 2131755181;

  public static final int ChargeProtection_LastTime = 2131755182;

  public static final int ChargeProtection_Minutes = 2131755183;

  public static final int ChargeProtection_Overheat = 2131755184;

  public static final int ChargeProtection_Overvoltage = 2131755185;

  public static final int ChargeProtection_Permission = 2131755186;

  public static final int ChargeProtection_PermissionName = 2131755187;

  public static final int ChargeProtection_Show = 2131755188;

  public static final int ChargeProtection_ShowDetail = 2131755189;

  public static final int ChargeProtection_Statues = 2131755190;

  /**
   * Status1, Status2, Status3 and Status5 hold 2131755191 to 2131755194. The values stay
   * consecutive even where the name suffix goes from 3 to 5, so the digit in a name is no guide to
   * its position.
   */
  public static final int ChargeProtection_Status1 = 2131755191;

  public static final int ChargeProtection_Status2 = 2131755192;

  public static final int ChargeProtection_Status3 = 2131755193;

  public static final int ChargeProtection_Status5 = 2131755194;

  public static final int ChargeProtection_Style1 = 2131755195;

  public static final int ChargeProtection_Style2 = 2131755196;

  public static final int ChargeProtection_Temperature = 2131755197;

  public static final int ChargeProtection_Title = 2131755198;

  public static final int ChargeProtection_Unknow = 2131755199;

  public static final int ChargeProtection_Voltage = 2131755200;

  /**
   * CleanRecords_Button holds 2131755201, but the next field, CleanRecords_Content, holds
   * 2131755203. 2131755202 is held by Home_JunkFiles.
   */
  public static final int CleanRecords_Button = 2131755201;

  public static final int CleanRecords_Content = 2131755203;

  public static final int CleanRecords_Content_Others = 2131755204;

  public static final int CleanRecords_Content_Produce = 2131755205;

  /**
   * CleanRecords_Title (2131755206) and the next field (2131755208) step over 2131755207, which is
   * held by Home_PhoneBoost. The lowercase-initial suffix lean_Rightnow sorts after Title and must
   * be written as declared.
   */
  public static final int CleanRecords_Title = 2131755206;

  public static final int CleanRecords_lean_Rightnow = 2131755208;

  /**
   * The eight CleanReport_ fields hold 2131755209 to 2131755216. CleanReport_Time (2131755210) and
   * CleanReport_times (2131755216) differ only in case and a trailing s, and they are distinct
   * entries.
   */
  public static final int CleanReport_Report = 2131755209;

  public static final int CleanReport_Time = 2131755210;

  public static final int CleanReport_content2 = 2131755211;

  public static final int CleanReport_content3 = 2131755212;

  public static final int CleanReport_content4 = 2131755213;

  public static final int CleanReport_content5 = 2131755214;

  public static final int CleanReport_content6 = 2131755215;

  public static final int CleanReport_times = 2131755216;

  /**
   * CleanUp is sorted here, between CleanReport_times and Clean_Report_Found_Issue, but its value,
   * 2131755126, lies inside the BatteryProtection_ run, between Recharge_Detail_Capacity and
   * Recharge_Detail_Column_Title.
   */
  public static final int CleanUp = 2131755126;

  /**
   * Clean_Report_Found_Issue follows CleanUp because U (85) is below the underscore (95). The two
   * are numerically far apart, 2131755126 against 2131755217, and Cleaned continues at 2131755218.
   */
  public static final int Clean_Report_Found_Issue = 2131755217;

  public static final int Cleaned = 2131755218;

  /**
   * The 17 DataMonitoring fields run contiguously from 2131755219 to 2131755235. The
   * lowercase-initial flowmonitoringpermission and its 1 and 2 variants come last, at 2131755233
   * to 2131755235.
   */
  public static final int DataMonitoring = 2131755219;

  public static final int DataMonitoring_App = 2131755220;

  public static final int DataMonitoring_AppItems = 2131755221;

  public static final int DataMonitoring_Content1 = 2131755222;

  public static final int DataMonitoring_Content2 = 2131755223;

  public static final int DataMonitoring_Day = 2131755224;

  public static final int DataMonitoring_Mobiledata = 2131755225;

  public static final int DataMonitoring_Month = 2131755226;

  public static final int DataMonitoring_NoWifi = 2131755227;

  public static final int DataMonitoring_NoneContent = 2131755228;

  public static final int DataMonitoring_Report = 2131755229;

  public static final int DataMonitoring_Used = 2131755230;

  public static final int DataMonitoring_WifiContent = 2131755231;

  public static final int DataMonitoring_Wifidata = 2131755232;

  public static final int DataMonitoring_flowmonitoringpermission = 2131755233;

  public static final int DataMonitoring_flowmonitoringpermission1 = 2131755234;

  public static final int DataMonitoring_flowmonitoringpermission2 = 2131755235;

  /**
   * The five DeepClean_ fields hold 2131755236 to 2131755240. FeatureName_SubTitle and
   * FeatureName_SubTitle1 follow FeatureName under the prefix rule.
   */
  public static final int DeepClean_FeatureName = 2131755236;

  public static final int DeepClean_FeatureName_SubTitle = 2131755237;

  public static final int DeepClean_FeatureName_SubTitle1 = 2131755238;

  public static final int DeepClean_MoreRecommend_Tab = 2131755239;

  public static final int DeepClean_SmartRecommend_Tab = 2131755240;

  /**
   * The 72 DeepScan_ fields run without a break from 2131755241 to 2131755312. This is the largest
   * contiguous block among the uppercase-initial names in this list.
   */
  public static final int DeepScan_APK_Clean = 2131755241;

  public static final int DeepScan_APK_Clean_Suggest = 2131755242;

  public static final int DeepScan_Audio_Clean = 2131755243;

  public static final int DeepScan_Blurpictures = 2131755244;

  public static final int DeepScan_DeleteSocialapplicationcachefiles = 2131755245;

  public static final int DeepScan_DeleteUselesspictures = 2131755246;

  /**
   * DeepScan_Delete_Botton holds 2131755247, and the name must be written with its spelling as
   * declared. Delete_Files and Delete_Files_Confirm follow at 2131755248 and 2131755249.
   */
  public static final int DeepScan_Delete_Botton = 2131755247;

  public static final int DeepScan_Delete_Files = 2131755248;

  public static final int DeepScan_Delete_Files_Confirm = 2131755249;

  public static final int DeepScan_Delete_Photo = 2131755250;

  public static final int DeepScan_DoneTip_Line1 = 2131755251;

  public static final int DeepScan_DoneTip_Line2 = 2131755252;

  /**
   * The five DownLoad_Clear_ fields hold 2131755253 to 2131755257. Their capital L places them
   * before DownVideo and DownVoice, because L (76) is below V (86).
   */
  public static final int DeepScan_DownLoad_Clear_All = 2131755253;

  public static final int DeepScan_DownLoad_Clear_BT = 2131755254;

  public static final int DeepScan_DownLoad_Clear_File = 2131755255;

  public static final int DeepScan_DownLoad_Clear_Media = 2131755256;

  public static final int DeepScan_DownLoad_Clear_Other = 2131755257;

  public static final int DeepScan_DownVideo = 2131755258;

  public static final int DeepScan_DownVoice = 2131755259;

  public static final int DeepScan_Duplicatepicture = 2131755260;

  public static final int DeepScan_Forgot_Video_Download = 2131755261;

  public static final int DeepScan_Forgot_Video_Taken = 2131755262;

  public static final int DeepScan_FoundPicture = 2131755263;

  public static final int DeepScan_FoundScreenShot = 2131755264;

  public static final int DeepScan_FoundSimilar = 2131755265;

  public static final int DeepScan_Found_APK_File = 2131755266;

  public static final int DeepScan_Found_APK_File_Content = 2131755267;

  public static final int DeepScan_Found_APP_Special = 2131755268;

  public static final int DeepScan_Found_APP_Special_Content = 2131755269;

  public static final int DeepScan_Found_APP_Trash = 2131755270;

  public static final int DeepScan_Found_APP_Trash_Content = 2131755271;

  public static final int DeepScan_Found_Bigfile = 2131755272;

  public static final int DeepScan_Found_Bigfile_Content = 2131755273;

  public static final int DeepScan_Found_Download = 2131755274;

  public static final int DeepScan_Found_Download_Content = 2131755275;

  /**
   * The three RecycleBin fields hold 2131755276 to 2131755278. RecycleBin_Content follows the bare
   * RecycleBin under the prefix rule, and RecycleBin_Title follows because T (84) is above C (67).
   */
  public static final int DeepScan_Found_RecycleBin = 2131755276;

  public static final int DeepScan_Found_RecycleBin_Content = 2131755277;

  public static final int DeepScan_Found_RecycleBin_Title = 2131755278;

  public static final int DeepScan_GoDeal = 2131755279;

  public static final int DeepScan_Installed = 2131755280;

  public static final int DeepScan_Keep_Best_Shot = 2131755281;

  public static final int DeepScan_More_APK_Clean = 2131755282;

  public static final int DeepScan_More_APK_Clean_Content = 2131755283;

  public static final int DeepScan_More_APP_Special_Clean = 2131755284;

  public static final int DeepScan_More_APP_Trash_Clean = 2131755285;

  public static final int DeepScan_More_APP_Trash_Clean_Content = 2131755286;

  public static final int DeepScan_More_BigFile_Clean = 2131755287;

  public static final int DeepScan_More_BigFile_Clean_Content = 2131755288;

  public static final int DeepScan_More_Download_Clean = 2131755289;

  public static final int DeepScan_More_Download_Clean_Content = 2131755290;

  public static final int DeepScan_More_RecycleBin_Clean = 2131755291;

  public static final int DeepScan_More_RecycleBin_Clean_Content = 2131755292;

  public static final int DeepScan_MyVideo = 2131755293;

  public static final int DeepScan_MyVoice = 2131755294;

  public static final int DeepScan_Notice = 2131755295;

  public static final int DeepScan_Notice_Content_FileDelete = 2131755296;

  public static final int DeepScan_Numberofpicture = 2131755297;

  public static final int DeepScan_OldVersion = 2131755298;

  public static final int DeepScan_Photo_Clean = 2131755299;

  public static final int DeepScan_Photo_Clean_Suggest = 2131755300;

  public static final int DeepScan_Redundantpicture = 2131755301;

  public static final int DeepScan_Screenshot_Clean = 2131755302;

  public static final int DeepScan_Screenshot_Clean_Suggest = 2131755303;

  public static final int DeepScan_Select = 2131755304;

  public static final int DeepScan_Smililarpicture = 2131755305;

  public static final int DeepScan_SumJunkFiles = 2131755306;

  public static final int DeepScan_Uninstalled = 2131755307;

  public static final int DeepScan_Video = 2131755308;

  public static final int DeepScan_Video_Clean = 2131755309;

  public static final int DeepScan_ViewAndClean = 2131755310;

  public static final int DeepScan_Voice = 2131755311;

  /**
   * DeepScan_optimal, at 2131755312, closes the DeepScan_ block because its lowercase initial
   * sorts after every uppercase suffix. DeleteApk continues at 2131755313.
   */
  public static final int DeepScan_optimal = 2131755312;

  public static final int DeleteApk = 2131755313;

  /**
   * The seven Desktop_ fields hold 2131755314 to 2131755320. Desktop_SpedUp (2131755318) and
   * Desktop_SpeedUp (2131755319) differ by a single letter, so choosing between them depends only
   * on spelling, since both names compile.
   */
  public static final int Desktop_Cleaned = 2131755314;

  public static final int Desktop_Content1 = 2131755315;

  public static final int Desktop_Nopermission = 2131755316;

  public static final int Desktop_RestStorage = 2131755317;

  public static final int Desktop_SpedUp = 2131755318;

  public static final int Desktop_SpeedUp = 2131755319;

  public static final int Desktop_UsedStorage = 2131755320;

  public static final int DevicemanagerPermissions = 2131755321;

  public static final int DevicemanagerPermissions_Detail = 2131755322;

  /**
   * The 15 Featurerecommendation_ fields fill 2131755323 to 2131755337. Their lowercase r keeps
   * them after every name such as FeedbackX or FlashScreen_ only where the compared characters say
   * so; here e (101) is the deciding letter against l (108).
   */
  public static final int Featurerecommendation_AppCleaner = 2131755323;

  public static final int Featurerecommendation_ApplicationReport = 2131755324;

  public static final int Featurerecommendation_BigFiles = 2131755325;

  public static final int Featurerecommendation_CPUCooling = 2131755326;

  public static final int Featurerecommendation_DataMonitoring = 2131755327;

  public static final int Featurerecommendation_DeepClean = 2131755328;

  public static final int Featurerecommendation_DeepClean_Action = 2131755329;

  public static final int Featurerecommendation_DeepClean_SubTitle = 2131755330;

  public static final int Featurerecommendation_Notification = 2131755331;

  public static final int Featurerecommendation_PictureCleaning = 2131755332;

  public static final int Featurerecommendation_PowerSaving = 2131755333;

  public static final int Featurerecommendation_Safety = 2131755334;

  public static final int Featurerecommendation_SensitivePermissions = 2131755335;

  /**
   * Featurerecommendation_SofeArangement holds 2131755336 and must be written exactly as declared.
   * The following WiFiSafety entry, at 2131755337, ends the group.
   */
  public static final int Featurerecommendation_SofeArangement = 2131755336;

  public static final int Featurerecommendation_WiFiSafety = 2131755337;

  /**
   * The five Feedback_ fields hold 2131755338 to 2131755342. Guide_Text and Number come before
   * content1 through content3 because uppercase sorts first.
   */
  public static final int Feedback_Guide_Text = 2131755338;

  public static final int Feedback_Number = 2131755339;

  public static final int Feedback_content1 = 2131755340;

  public static final int Feedback_content2 = 2131755341;

  public static final int Feedback_content3 = 2131755342;

  /**
   * FlashScreen_AppName and FlashScreen_AppSlogan hold 2131755343 and 2131755344, in that order
   * because N (78) is below S (83).
   */
  public static final int FlashScreen_AppName = 2131755343;

  public static final int FlashScreen_AppSlogan = 2131755344;

  public static final int GET_ACCOUNTS = 2131755345;

  public static final int GET_ACCOUNTS1 = 2131755346;

  /**
   * GameAcceleration_Add (2131755347) and Home (2131755348) come before the Home_ block, which
   * starts at 2131755349.
   */
  public static final int GameAcceleration_Add = 2131755347;

  public static final int Home = 2131755348;

  /**
   * The Home_ fields run mostly from 2131755349 to 2131755433 but are interleaved with other
   * groups. Home_JunkFiles holds 2131755202 and Home_PhoneBoost holds 2131755207, and the run
   * steps over 2131755388, 2131755390 and 2131755417.
   */
  public static final int Home_Accelerate = 2131755349;

  public static final int Home_Analyzing = 2131755350;

  public static final int Home_AppCleaning_Content = 2131755351;

  public static final int Home_AppName = 2131755352;

  /**
   * Home_AutoPermission_Conten_unuessful holds 2131755353 and must be written as declared. It
   * sorts before Home_AutoPermission_Content1 because the underscore (95) is above t (116) only in
   * the other direction; here Conten_ is compared with Content, and _ (95) is below t (116).
   */
  public static final int Home_AutoPermission_Conten_unuessful = 2131755353;

  public static final int Home_AutoPermission_Content1 = 2131755354;

  /**
   * Home_Ball_ButtonBoost, ButtonClean and ButtonContent1 hold 2131755355 to 2131755357. The
   * ButtonContent variants continue after this one.
   */
  public static final int Home_Ball_ButtonBoost = 2131755355;

  public static final int Home_Ball_ButtonClean = 2131755356;

  public static final int Home_Ball_ButtonContent1 = 2131755357;

  /**
   * ButtonContent10, at 2131755358, sits between ButtonContent1 and ButtonContent2 because names
   * compare digit by digit, not by numeric value. Suffixes 2, 3, 4, 5, 7, 8 and 9 then take
   * 2131755359 to 2131755365, one apart even where the suffix skips from 5 to 7.
   */
  public static final int Home_Ball_ButtonContent10 = 2131755358;

  public static final int Home_Ball_ButtonContent2 = 2131755359;

  public static final int Home_Ball_ButtonContent3 = 2131755360;

  public static final int Home_Ball_ButtonContent4 = 2131755361;

  public static final int Home_Ball_ButtonContent5 = 2131755362;

  public static final int Home_Ball_ButtonContent7 = 2131755363;

  public static final int Home_Ball_ButtonContent8 = 2131755364;

  public static final int Home_Ball_ButtonContent9 = 2131755365;

  public static final int Home_Ball_ButtonScan = 2131755366;

  public static final int Home_Bottom_Tittle = 2131755367;

  public static final int Home_Bottom_Tittle_Day = 2131755368;

  public static final int Home_CleanResult_Content1 = 2131755369;

  public static final int Home_CleanResult_Content2 = 2131755370;

  public static final int Home_Cleaning_Content = 2131755371;

  public static final int Home_Cleaning_StorageSpace = 2131755372;

  public static final int Home_Cleaning_StorageSpaceNumber = 2131755373;

  public static final int Home_Cooldown = 2131755374;

  public static final int Home_Cpuhigh = 2131755375;

  public static final int Home_Day = 2131755376;

  /**
   * Home_JunkFiles is declared between Home_Day (2131755376) and
   * Home_Notificationbarcleanup_Content (2131755377), but its value is 2131755202, between
   * CleanRecords_Button and CleanRecords_Content.
   */
  public static final int Home_JunkFiles = 2131755202;

  public static final int Home_Notificationbarcleanup_Content = 2131755377;

  /**
   * The three Home_Permission fields hold 2131755378 to 2131755380. The Home_PhoneBoost entry that
   * follows breaks the sequence before Home_PictureCleanup resumes at 2131755381.
   */
  public static final int Home_PermissionApplication = 2131755378;

  public static final int Home_PermissionButtonDetermine = 2131755379;

  public static final int Home_PermissionContent = 2131755380;

  /**
   * Home_PhoneBoost is declared among the Home_P names, but its value, 2131755207, lies between
   * CleanRecords_Title (2131755206) and CleanRecords_lean_Rightnow (2131755208).
   */
  public static final int Home_PhoneBoost = 2131755207;

  public static final int Home_PictureCleanup = 2131755381;

  public static final int Home_PictureCleanup_Content1 = 2131755382;

  public static final int Home_PictureCleanup_Content2 = 2131755383;

  /**
   * The four Home_PopWin_RealTime_Protection fields without a suffix beyond Desc hold 2131755384
   * to 2131755387. Privilege, listed after Desc3, does not take the next number.
   */
  public static final int Home_PopWin_RealTime_Protection = 2131755384;

  public static final int Home_PopWin_RealTime_Protection_Desc1 = 2131755385;

  public static final int Home_PopWin_RealTime_Protection_Desc2 = 2131755386;

  public static final int Home_PopWin_RealTime_Protection_Desc3 = 2131755387;

  /**
   * Privilege holds 2131755389, stepping over 2131755388, which is held by CPU_Cooling.
   */
  public static final int Home_PopWin_RealTime_Protection_Privilege = 2131755389;

  /**
   * Home_Protect holds 2131755391, stepping over 2131755390, which is held by
   * Notification_Juknfiles9_Content. Home_Protectdays follows at 2131755392 under the prefix rule.
   */
  public static final int Home_Protect = 2131755391;

  public static final int Home_Protectdays = 2131755392;

  public static final int Home_RamUsed = 2131755393;

  /**
   * RunningSpace, RunningSpaceNumber and RunningSpacePercent hold 2131755394 to 2131755396. Number
   * precedes Percent because N (78) is below P (80); the Storage, StorageNumber and StoragePercent
   * fields below follow the same pattern at 2131755419 to 2131755421.
   */
  public static final int Home_RunningSpace = 2131755394;

  public static final int Home_RunningSpaceNumber = 2131755395;

  public static final int Home_RunningSpacePercent = 2131755396;

  public static final int Home_Save = 2131755397;

  /**
   * The nine Home_ScanResult_ fields hold 2131755398 to 2131755406. PhoneBoost, PhoneBoostContent,
   * PhoneBoostNow and PhoneBoostPermission run in prefix-then-letter order from 2131755400 to
   * 2131755403.
   */
  public static final int Home_ScanResult_ButtonClean = 2131755398;

  public static final int Home_ScanResult_JunkNumber = 2131755399;

  public static final int Home_ScanResult_PhoneBoost = 2131755400;

  public static final int Home_ScanResult_PhoneBoostContent = 2131755401;

  public static final int Home_ScanResult_PhoneBoostNow = 2131755402;

  public static final int Home_ScanResult_PhoneBoostPermission = 2131755403;

  public static final int Home_ScanResult_PhoneStatus = 2131755404;

  public static final int Home_ScanResult_PhoneStatusExcellent = 2131755405;

  public static final int Home_ScanResult_RecommendFunction = 2131755406;

  /**
   * The four Home_Scan_ fields, 2131755407 to 2131755410, come after Home_ScanResult_ because R
   * (82) is below the underscore (95).
   */
  public static final int Home_Scan_ApkCache = 2131755407;

  public static final int Home_Scan_Number = 2131755408;

  public static final int Home_Scan_ResidueFiles = 2131755409;

  public static final int Home_Scan_SystemJunk = 2131755410;

  /**
   * Home_Sidebar, Home_Sidebar_AppName and Home_Sidebar_Content hold 2131755411 to 2131755413.
   * Home_Slowrunning follows at 2131755414 because i (105) is below l (108).
   */
  public static final int Home_Sidebar = 2131755411;

  public static final int Home_Sidebar_AppName = 2131755412;

  public static final int Home_Sidebar_Content = 2131755413;

  public static final int Home_Slowrunning = 2131755414;

  public static final int Home_Softwaremanagement_introduction = 2131755415;

  public static final int Home_Softwaremanagement_title = 2131755416;

  /**
   * Home_SpeedCleaning holds 2131755418, following Home_Softwaremanagement_title at 2131755416.
   * The value between them, 2131755417, is held by Notificationbarcleanup_name.
   */
  public static final int Home_SpeedCleaning = 2131755418;

  public static final int Home_Storage = 2131755419;

  public static final int Home_StorageNumber = 2131755420;

  public static final int Home_StoragePercent = 2131755421;

  public static final int Home_StorageUsed = 2131755422;

  public static final int Home_Usefulfunctions = 2131755423;

  /**
   * This field and the five suffixed ones after it hold 2131755424 to 2131755429 in name order:
   * Document, Picture, Video, View and Voice. The next base name then holds 2131755430 and its
   * Content variant 2131755431.
   */
  public static final int Home_WhatsAppArrangement = 2131755424;

  public static final int Home_WhatsAppArrangement_Document = 2131755425;

  public static final int Home_WhatsAppArrangement_Picture = 2131755426;

  public static final int Home_WhatsAppArrangement_Video = 2131755427;

  public static final int Home_WhatsAppArrangement_View = 2131755428;

  public static final int Home_WhatsAppArrangement_Voice = 2131755429;

  public static final int Home_WhatsAppCleaning = 2131755430;

  public static final int Home_WhatsAppCleaning_Content = 2131755431;

  /**
   * Home_largefile_introduction and Home_largefile_title, at 2131755432 and 2131755433, close the
   * Home_ block because their lowercase initials sort after every uppercase suffix.
   */
  public static final int Home_largefile_introduction = 2131755432;

  public static final int Home_largefile_title = 2131755433;

  /**
   * The six Houtai_ fields hold 2131755434 to 2131755439. The name is used as it stands; the
   * Content1 to Content3 variants sort before Nosure and Opened by their letters.
   */
  public static final int Houtai_PermissionCheckDialoge = 2131755434;

  public static final int Houtai_PermissionCheckDialoge_Content1 = 2131755435;

  public static final int Houtai_PermissionCheckDialoge_Content2 = 2131755436;

  public static final int Houtai_PermissionCheckDialoge_Content3 = 2131755437;

  public static final int Houtai_PermissionCheckDialoge_Nosure = 2131755438;

  public static final int Houtai_PermissionCheckDialoge_Opened = 2131755439;

  /**
   * The 51 InformationProtection_ fields run contiguously from 2131755440 to 2131755490.
   * MessengeHide, MessengeHideNumber and MessengeSafe follow ManageMessenger at 2131755459 to
   * 2131755461, in prefix-then-letter order.
   */
  public static final int InformationProtection_About1 = 2131755440;

  public static final int InformationProtection_About2 = 2131755441;

  public static final int InformationProtection_AdvancedSetting = 2131755442;

  public static final int InformationProtection_Cancel = 2131755443;

  public static final int InformationProtection_ChangeNum = 2131755444;

  public static final int InformationProtection_ChangePin = 2131755445;

  public static final int InformationProtection_Clean = 2131755446;

  public static final int InformationProtection_Cleaned = 2131755447;

  public static final int InformationProtection_Close = 2131755448;

  public static final int InformationProtection_ClosedApp = 2131755449;

  public static final int InformationProtection_ClosedTips = 2131755450;

  public static final int InformationProtection_ConfirmPassword = 2131755451;

  public static final int InformationProtection_Content1 = 2131755452;

  public static final int InformationProtection_Content2 = 2131755453;

  public static final int InformationProtection_Continue = 2131755454;

  public static final int InformationProtection_EnterPasswordAgain = 2131755455;

  public static final int InformationProtection_ForgetPassword = 2131755456;

  public static final int InformationProtection_Iknow = 2131755457;

  public static final int InformationProtection_ManageMessenger = 2131755458;

  public static final int InformationProtection_MessengeHide = 2131755459;

  public static final int InformationProtection_MessengeHideNumber = 2131755460;

  public static final int InformationProtection_MessengeSafe = 2131755461;

  /**
   * Notificationshidden and its four Closed and Opened variants hold 2131755462 to 2131755466.
   * Each base variant is followed by its 1-suffixed twin, as in NotificationshiddenClosed
   * (2131755463) and NotificationshiddenClosed1 (2131755464).
   */
  public static final int InformationProtection_Notificationshidden = 2131755462;

  public static final int InformationProtection_NotificationshiddenClosed = 2131755463;

  public static final int InformationProtection_NotificationshiddenClosed1 = 2131755464;

  public static final int InformationProtection_NotificationshiddenOpened = 2131755465;

  public static final int InformationProtection_NotificationshiddenOpened1 = 2131755466;

  public static final int InformationProtection_OneClick = 2131755467;

  public static final int InformationProtection_Opened = 2131755468;

  public static final int InformationProtection_OpenedApp = 2131755469;

  public static final int InformationProtection_Opening = 2131755470;

  public static final int InformationProtection_PasswordNoSame = 2131755471;

  public static final int InformationProtection_PasswordProtect = 2131755472;

  public static final int InformationProtection_PasswordProtectContent = 2131755473;

  public static final int InformationProtection_Permission = 2131755474;

  public static final int InformationProtection_Permission1 = 2131755475;

  public static final int InformationProtection_Permission2 = 2131755476;

  public static final int InformationProtection_PermissionName1 = 2131755477;

  public static final int InformationProtection_PermissionName2 = 2131755478;

  public static final int InformationProtection_Reset = 2131755479;

  public static final int InformationProtection_ResetPassword = 2131755480;

  public static final int InformationProtection_SetPassword = 2131755481;

  public static final int InformationProtection_Tips = 2131755482;

  public static final int InformationProtection_TipsContent1 = 2131755483;

  public static final int InformationProtection_TipsContent2 = 2131755484;

  public static final int InformationProtection_TipsContent3 = 2131755485;

  public static final int InformationProtection_Title = 2131755486;

  public static final int InformationProtection_Unlock = 2131755487;

  public static final int InformationProtection_UseNumber = 2131755488;

  public static final int InformationProtection_UsePin = 2131755489;

  public static final int InformationProtection_Usefingerprint = 2131755490;

  /**
   * Install_Dialoge (2131755491) is followed by three Interrupt pairs, each base name with its
   * CheckContent variant on the next value: Accelerate at 2131755492 and 2131755493, Clean at
   * 2131755494 and 2131755495, and Scan at 2131755496 and 2131755497.
   */
  public static final int Install_Dialoge = 2131755491;

  public static final int InterruptAccelerate = 2131755492;

  public static final int InterruptAccelerateCheckContent = 2131755493;

  public static final int InterruptClean = 2131755494;

  public static final int InterruptCleanCheckContent = 2131755495;

  public static final int InterruptScan = 2131755496;

  public static final int InterruptScanCheckContent = 2131755497;

  /**
   * The seven JunkFile_ fields (no s), at 2131755498 to 2131755504, are separate from the
   * JunkFiles_ group. They sort first because the underscore (95) is below s (115).
   */
  public static final int JunkFile_AD_Rubbish_Files = 2131755498;

  public static final int JunkFile_AD_Rubbish_Path = 2131755499;

  public static final int JunkFile_AD_Rubbish_Size = 2131755500;

  public static final int JunkFile_AD_Rubbish_WhiteList = 2131755501;

  public static final int JunkFile_Content1 = 2131755502;

  public static final int JunkFile_Content2 = 2131755503;

  public static final int JunkFile_Content3 = 2131755504;

  /**
   * The 50 JunkFiles_ fields run contiguously from 2131755505 to 2131755554. Names such as
   * JunkFiles_CleaningResult_RecommendContent1 and RecommendFunciton must be written exactly as
   * declared, since a near spelling names no field.
   */
  public static final int JunkFiles_ADJunk = 2131755505;

  public static final int JunkFiles_Back = 2131755506;

  public static final int JunkFiles_ButtonScanning = 2131755507;

  public static final int JunkFiles_CacheJunk = 2131755508;

  public static final int JunkFiles_CleanResult_Content1 = 2131755509;

  public static final int JunkFiles_CleanResult_Content2 = 2131755510;

  public static final int JunkFiles_CleanResult_Content3 = 2131755511;

  public static final int JunkFiles_CleanResult_Content4 = 2131755512;

  public static final int JunkFiles_CleaningContent = 2131755513;

  public static final int JunkFiles_CleaningResultContent = 2131755514;

  public static final int JunkFiles_CleaningResult_DownloadNow = 2131755515;

  public static final int JunkFiles_CleaningResult_ExperienceNow = 2131755516;

  public static final int JunkFiles_CleaningResult_Gallery = 2131755517;

  public static final int JunkFiles_CleaningResult_GalleryContent = 2131755518;

  public static final int JunkFiles_CleaningResult_GallerySize = 2131755519;

  public static final int JunkFiles_CleaningResult_RecommendContent1 = 2131755520;

  public static final int JunkFiles_CleaningResult_RecommendContent2 = 2131755521;

  public static final int JunkFiles_CleaningResult_RecommendFunciton = 2131755522;

  public static final int JunkFiles_CleaningResult_Recommend_Whatsapp_Arrange = 2131755523;

  public static final int JunkFiles_CleaningResult_RecommendedCleaning = 2131755524;

  public static final int JunkFiles_CleaningResult_RecommendedCleaningContent = 2131755525;

  public static final int JunkFiles_FilesCache = 2131755526;

  public static final int JunkFiles_Freeupmemory = 2131755527;

  public static final int JunkFiles_InvalidFiles = 2131755528;

  public static final int JunkFiles_JunkContent = 2131755529;

  public static final int JunkFiles_LargeFiles = 2131755530;

  public static final int JunkFiles_LogCache = 2131755531;

  public static final int JunkFiles_LogFiles = 2131755532;

  public static final int JunkFiles_ObsoleteApkFiles = 2131755533;

  public static final int JunkFiles_OtherCache = 2131755534;

  public static final int JunkFiles_PermissionApplication = 2131755535;

  public static final int JunkFiles_PermissionApplicationContent = 2131755536;

  public static final int JunkFiles_PermissionApplicationTitle = 2131755537;

  public static final int JunkFiles_ResidualJunkFiles = 2131755538;

  public static final int JunkFiles_ResultButtonJunkFiles = 2131755539;

  public static final int JunkFiles_ResultFind = 2131755540;

  public static final int JunkFiles_ResultSaveMoreSpace = 2131755541;

  public static final int JunkFiles_ResultSelected = 2131755542;

  public static final int JunkFiles_ScanResult_Content1 = 2131755543;

  public static final int JunkFiles_ScanResult_Content2 = 2131755544;

  public static final int JunkFiles_ScanResult_Content3 = 2131755545;

  public static final int JunkFiles_ScanResult_Content4 = 2131755546;

  public static final int JunkFiles_ScanResult_Content5 = 2131755547;

  public static final int JunkFiles_ScanResult_Feedback = 2131755548;

  public static final int JunkFiles_Scanning = 2131755549;

  public static final int JunkFiles_Storage_Content = 2131755550;

  public static final int JunkFiles_Storage_Iknow = 2131755551;

  public static final int JunkFiles_Storage_Tips = 2131755552;

  public static final int JunkFiles_Storage_Title = 2131755553;

  public static final int JunkFiles_SystemCache = 2131755554;

  /**
   * The 16 Largefile_ fields hold 2131755555 to 2131755570. From, Scanning and apk come first,
   * because uppercase F and S sort before lowercase a.
   */
  public static final int Largefile_From = 2131755555;

  public static final int Largefile_Scanning = 2131755556;

  public static final int Largefile_apk = 2131755557;

  public static final int Largefile_deletesuccessful = 2131755558;

  public static final int Largefile_deleting = 2131755559;

  public static final int Largefile_found = 2131755560;

  public static final int Largefile_found1 = 2131755561;

  public static final int Largefile_other = 2131755562;

  public static final int Largefile_picture = 2131755563;

  public static final int Largefile_tipcontent = 2131755564;

  public static final int Largefile_tipscontent1 = 2131755565;

  public static final int Largefile_tipscontent2 = 2131755566;

  public static final int Largefile_tipscontent3 = 2131755567;

  public static final int Largefile_title = 2131755568;

  public static final int Largefile_video = 2131755569;

  public static final int Largefile_voice = 2131755570;

  public static final int Lock_Download = 2131755571;

  /**
   * The seven Motive_Video_ fields hold 2131755572 to 2131755578. Content_Botton sorts first, then
   * the GameAcceleration, Picture and SimilarPicture pairs, each with Content before Interrupt.
   */
  public static final int Motive_Video_Content_Botton = 2131755572;

  public static final int Motive_Video_GameAcceleration_Content = 2131755573;

  public static final int Motive_Video_GameAcceleration_Interrupt = 2131755574;

  public static final int Motive_Video_Picture_Content = 2131755575;

  public static final int Motive_Video_Picture_Interrupt = 2131755576;

  public static final int Motive_Video_SimilarPicture_Content = 2131755577;

  public static final int Motive_Video_SimilarPicture_Interrupt = 2131755578;

  /**
   * NoLongerRemind (2131755579) and the two Noticebar_ fields (2131755580, 2131755581) precede
   * Notification_ because L (76) and i (105) are both below t (116) at the deciding position.
   */
  public static final int NoLongerRemind = 2131755579;

  public static final int Noticebar_CPU_Cooling = 2131755580;

  public static final int Noticebar_Safety_Detection = 2131755581;

  /**
   * The four Notification_Catalog_ fields hold 2131755582 to 2131755585. Each Describe variant
   * follows its base name on the next value.
   */
  public static final int Notification_Catalog_Important = 2131755582;

  public static final int Notification_Catalog_Important_Describe = 2131755583;

  public static final int Notification_Catalog_Resident = 2131755584;

  public static final int Notification_Catalog_Resident_Describe = 2131755585;

  /**
   * Notification_Juknfiles9_Content is sorted after the Catalog_ fields, but its value,
   * 2131755390, lies between Home_PopWin_RealTime_Protection_Privilege (2131755389) and
   * Home_Protect (2131755391).
   */
  public static final int Notification_Juknfiles9_Content = 2131755390;

  public static final int Notification_SafeDetection = 2131755586;

  /**
   * The Notificationbar_Cleanup fields start at 2131755587. Keyword, Keyword_Content and the other
   * Keyword_ variants come before the Keywords_ ones because the underscore (95) is below s (115).
   */
  public static final int Notificationbar_Cleanup = 2131755587;

  public static final int Notificationbar_Cleanup_Keyword = 2131755588;

  public static final int Notificationbar_Cleanup_Keyword_Content = 2131755589;

  public static final int Notificationbar_Cleanup_Keyword_Input_Tips = 2131755590;

  public static final int Notificationbar_Cleanup_Keyword_pageTitle = 2131755591;

  public static final int Notificationbar_Cleanup_Keyword_subTitle = 2131755592;

  public static final int Notificationbar_Cleanup_Keywords_Code = 2131755593;

  public static final int Notificationbar_Cleanup_Keywords_Credit = 2131755594;

  public static final int Notificationbar_Cleanup_Keywords_Flight = 2131755595;

  public static final int Notificationbar_Cleanup_Keywords_Payments = 2131755596;

  /**
   * Keywords_receipt holds 2131755598, stepping over 2131755597, which is held by
   * Safety_Detection. The three toast fields then continue at 2131755599 to 2131755601.
   */
  public static final int Notificationbar_Cleanup_Keywords_receipt = 2131755598;

  public static final int Notificationbar_Cleanup_toast = 2131755599;

  public static final int Notificationbar_Cleanup_toast1 = 2131755600;

  public static final int Notificationbar_Cleanup_toast2 = 2131755601;

  /**
   * The nine Notificationbar_ fields after the Cleanup ones hold 2131755602 to 2131755610. They
   * come before the Notificationbarcleanup_ group because the underscore (95) is below c (99).
   */
  public static final int Notificationbar_Gallery = 2131755602;

  public static final int Notificationbar_Junkfiles = 2131755603;

  public static final int Notificationbar_Notification = 2131755604;

  public static final int Notificationbar_Protected = 2131755605;

  public static final int Notificationbar_RemainingMemory = 2131755606;

  public static final int Notificationbar_RemainingMemory_SpeedUp = 2131755607;

  public static final int Notificationbar_Spamnotification = 2131755608;

  public static final int Notificationbar_findunuessapk = 2131755609;

  public static final int Notificationbar_uninstalljunk = 2131755610;

  /**
   * Notificationbarcleanup_ fields hold 2131755611 to 2131755625, except
   * Notificationbarcleanup_name, which is placed in name order among them but holds 2131755417.
   */
  public static final int Notificationbarcleanup_CloseNotice = 2131755611;

  public static final int Notificationbarcleanup_Function = 2131755612;

  public static final int Notificationbarcleanup_Guide = 2131755613;

  public static final int Notificationbarcleanup_Guide1 = 2131755614;

  public static final int Notificationbarcleanup_Home_Reminder = 2131755615;

  public static final int Notificationbarcleanup_Opened = 2131755616;

  public static final int Notificationbarcleanup_Others = 2131755617;

  public static final int Notificationbarcleanup_RightNow = 2131755618;

  public static final int Notificationbarcleanup_Social = 2131755619;

  public static final int Notificationbarcleanup_System = 2131755620;

  public static final int Notificationbarcleanup_Unopened = 2131755621;

  public static final int Notificationbarcleanup_cleaned = 2131755622;

  public static final int Notificationbarcleanup_cleanup = 2131755623;

  /**
   * Notificationbarcleanup_name holds 2131755417, between Home_Softwaremanagement_title
   * (2131755416) and Home_SpeedCleaning (2131755418). The time_recent and time_yesterday fields
   * after it resume at 2131755624 and 2131755625.
   */
  public static final int Notificationbarcleanup_name = 2131755417;

  public static final int Notificationbarcleanup_time_recent = 2131755624;

  public static final int Notificationbarcleanup_time_yesterday = 2131755625;

  public static final int NotifyaccessPermission = 2131755626;

  public static final int NotifyaccessPermission_Detail = 2131755627;

  /**
   * The capital H makes PHoneBoost_ a separate group from PhoneBoost_ further down. It sorts
   * earlier because H (72) is below h (104); its nine fields hold 2131755628 to 2131755636.
   */
  public static final int PHoneBoost_Background_APP = 2131755628;

  public static final int PHoneBoost_Background_Secretly_APP = 2131755629;

  public static final int PHoneBoost_High_Consuming_APP = 2131755630;

  public static final int PHoneBoost_Hour = 2131755631;

  public static final int PHoneBoost_Min = 2131755632;

  public static final int PHoneBoost_Other_APP = 2131755633;

  public static final int PHoneBoost_Recetly = 2131755634;

  public static final int PHoneBoost_Second = 2131755635;

  public static final int PHoneBoost_Time = 2131755636;

  public static final int PROCESS_OUTGOING_CALLS = 2131755637;

  public static final int PROCESS_OUTGOING_CALLS1 = 2131755638;

  /**
   * PermissionCheckContent (2131755639), Permission_Dialog_Subtitle (2131755640) and
   * Permission_Guide_Backpop_Title (2131755641) come in that order because C (67) is below the
   * underscore (95). Permissionmanagement_ follows because the underscore (95) is below m (109).
   */
  public static final int PermissionCheckContent = 2131755639;

  public static final int Permission_Dialog_Subtitle = 2131755640;

  public static final int Permission_Guide_Backpop_Title = 2131755641;

  /**
   * The five Accessnotifications_ fields differ only in their last segment and take consecutive
   * values, 2131755642 through 2131755646, in the letter order of those segments.
   */
  public static final int Permissionmanagement_Accessnotifications_Huawei = 2131755642;

  public static final int Permissionmanagement_Accessnotifications_MI = 2131755643;

  public static final int Permissionmanagement_Accessnotifications_OPPO = 2131755644;

  public static final int Permissionmanagement_Accessnotifications_Samsung = 2131755645;

  public static final int Permissionmanagement_Accessnotifications_VIVO = 2131755646;

  /**
   * The 29 Permissionmanagement_ fields cover 2131755642 to 2131755670 contiguously. Auto,
   * Boostphone and DataMonitoring come after Accessnotifications_ in plain letter order.
   */
  public static final int Permissionmanagement_Auto = 2131755647;

  public static final int Permissionmanagement_Boostphone1 = 2131755648;

  public static final int Permissionmanagement_Boostphone2 = 2131755649;

  public static final int Permissionmanagement_DataMonitoring1 = 2131755650;

  public static final int Permissionmanagement_DataMonitoring2 = 2131755651;

  public static final int Permissionmanagement_DataMonitoring3 = 2131755652;

  /**
   * Fuctionpermissions1 (2131755653) and Functionpermissions (2131755654) are separate fields with
   * near-identical names. Each spelling has to be matched as declared, and Fuc sorts before Fun
   * because c is below n.
   */
  public static final int Permissionmanagement_Fuctionpermissions1 = 2131755653;

  public static final int Permissionmanagement_Functionpermissions = 2131755654;

  public static final int Permissionmanagement_Junkfiles1 = 2131755655;

  public static final int Permissionmanagement_Junkfiles2 = 2131755656;

  public static final int Permissionmanagement_Necessarypermissions = 2131755657;

  public static final int Permissionmanagement_Necessarypermissions1 = 2131755658;

  public static final int Permissionmanagement_Necessarypermissions1Content1 = 2131755659;

  public static final int Permissionmanagement_Necessarypermissions2Content2 = 2131755660;

  public static final int Permissionmanagement_Notificationbarcleanup1 = 2131755661;

  public static final int Permissionmanagement_Notificationbarcleanup2 = 2131755662;

  public static final int Permissionmanagement_Notifyaccess = 2131755663;

  public static final int Permissionmanagement_PermissionCheck = 2131755664;

  public static final int Permissionmanagement_PermissionOpen = 2131755665;

  public static final int Permissionmanagement_WiFiSafety1 = 2131755666;

  public static final int Permissionmanagement_WiFiSafety2 = 2131755667;

  public static final int Permissionmanagement_WiFiSafety3 = 2131755668;

  public static final int Permissionmanagement_WiFiSafety4 = 2131755669;

  public static final int Permissionmanagement_title = 2131755670;

  /**
   * The four PermissionsGuide_ fields hold 2131755671 to 2131755674. They follow
   * Permissionmanagement_ because m (109) is below s (115).
   */
  public static final int PermissionsGuide_Storage = 2131755671;

  public static final int PermissionsGuide_Storage_Describe = 2131755672;

  public static final int PermissionsGuide_Storage_Permissions = 2131755673;

  public static final int PermissionsGuide_Storage_PermissionsNotGet = 2131755674;

  /**
   * The 54 PhoneBoost_ fields run contiguously from 2131755675 to 2131755728. The
   * AccessibilityPermission_ and AppUsePermission_ variants each use five consecutive values,
   * 2131755678 to 2131755682 and 2131755683 to 2131755687.
   */
  public static final int PhoneBoost_AccessPermission = 2131755675;

  public static final int PhoneBoost_AccessibilityPermission = 2131755676;

  public static final int PhoneBoost_AccessibilityPermission_Dialoge1 = 2131755677;

  public static final int PhoneBoost_AccessibilityPermission_Huawei = 2131755678;

  public static final int PhoneBoost_AccessibilityPermission_MI = 2131755679;

  public static final int PhoneBoost_AccessibilityPermission_OPPO = 2131755680;

  public static final int PhoneBoost_AccessibilityPermission_Samsung = 2131755681;

  public static final int PhoneBoost_AccessibilityPermission_VIVO = 2131755682;

  public static final int PhoneBoost_AppUsePermission_Huawei = 2131755683;

  public static final int PhoneBoost_AppUsePermission_MI = 2131755684;

  public static final int PhoneBoost_AppUsePermission_OPPO = 2131755685;

  public static final int PhoneBoost_AppUsePermission_Samsung = 2131755686;

  public static final int PhoneBoost_AppUsePermission_VIVO = 2131755687;

  public static final int PhoneBoost_DaysUseless = 2131755688;

  public static final int PhoneBoost_FloatingWindowPermission = 2131755689;

  public static final int PhoneBoost_Format_Cleaned_Ram = 2131755690;

  public static final int PhoneBoost_HouTaiPermission = 2131755691;

  public static final int PhoneBoost_Notificationbar_JunkFiles = 2131755692;

  public static final int PhoneBoost_Notificationbar_StorageUse = 2131755693;

  public static final int PhoneBoost_OldAppContent = 2131755694;

  public static final int PhoneBoost_OpenAccessPermission = 2131755695;

  public static final int PhoneBoost_OpenAccessibilityPermission = 2131755696;

  public static final int PhoneBoost_OpenFloatingWindowPermission = 2131755697;

  public static final int PhoneBoost_Permission1 = 2131755698;

  public static final int PhoneBoost_Permission2 = 2131755699;

  public static final int PhoneBoost_Permission3 = 2131755700;

  public static final int PhoneBoost_PermissionApplication = 2131755701;

  public static final int PhoneBoost_PermissionApplicationContent = 2131755702;

  public static final int PhoneBoost_PermissionApplicationStepContent = 2131755703;

  public static final int PhoneBoost_PermissionButtonDetermine = 2131755704;

  public static final int PhoneBoost_PermissionDialoge_Continue = 2131755705;

  public static final int PhoneBoost_PermissionSystem_Content = 2131755706;

  public static final int PhoneBoost_Result_AccelerateImmediately = 2131755707;

  public static final int PhoneBoost_Result_Content1 = 2131755708;

  public static final int PhoneBoost_Result_DeepFreeMemory = 2131755709;

  public static final int PhoneBoost_Result_DeepFreeMemoryButton = 2131755710;

  public static final int PhoneBoost_Result_DeepFreeMemoryContent = 2131755711;

  public static final int PhoneBoost_Result_FreeMemory = 2131755712;

  public static final int PhoneBoost_Result_FreeMemoryResult = 2131755713;

  public static final int PhoneBoost_Result_RecommendContent = 2131755714;

  public static final int PhoneBoost_Result_RecommendContentOpen = 2131755715;

  public static final int PhoneBoost_Result_RecommendDeepFreeMemory = 2131755716;

  public static final int PhoneBoost_Result_RecommendJunkFiles = 2131755717;

  public static final int PhoneBoost_Result_RecommendJunkFilesContent = 2131755718;

  public static final int PhoneBoost_Result_RunningProgram = 2131755719;

  public static final int PhoneBoost_Result_RunningProgramNumber = 2131755720;

  public static final int PhoneBoost_ScanContent = 2131755721;

  public static final int PhoneBoost_ScanPercent = 2131755722;

  /**
   * PhoneBoost_Tip_Keep_Acclerate_Item holds 2131755723 and must be written as declared. The
   * lowercase-initial continue and keyword_ fields then close the group at 2131755724 to
   * 2131755728.
   */
  public static final int PhoneBoost_Tip_Keep_Acclerate_Item = 2131755723;

  public static final int PhoneBoost_continue = 2131755724;

  public static final int PhoneBoost_keyword_confirm1 = 2131755725;

  public static final int PhoneBoost_keyword_confirm2 = 2131755726;

  public static final int PhoneBoost_keyword_stop1 = 2131755727;

  public static final int PhoneBoost_keyword_stop2 = 2131755728;

  /**
   * PictureCleanup_ (2131755729 to 2131755748) and Picturecleaning_ (2131755749 to 2131755766) are
   * separate groups. Uppercase C (67) sorts before lowercase c (99), so the first group comes
   * first.
   */
  public static final int PictureCleanup_AnalysisAlbum = 2131755729;

  public static final int PictureCleanup_BlurPicture = 2131755730;

  public static final int PictureCleanup_Cleanup = 2131755731;

  public static final int PictureCleanup_CleanupNone = 2131755732;

  /**
   * The five PictureCleanup_DeleteDialoge_ fields hold 2131755733 to 2131755737, ending with
   * Tittle, which has to be spelled as declared.
   */
  public static final int PictureCleanup_DeleteDialoge_Cancel = 2131755733;

  public static final int PictureCleanup_DeleteDialoge_Confirm = 2131755734;

  public static final int PictureCleanup_DeleteDialoge_Content = 2131755735;

  public static final int PictureCleanup_DeleteDialoge_NeverMind = 2131755736;

  public static final int PictureCleanup_DeleteDialoge_Tittle = 2131755737;

  public static final int PictureCleanup_Deleting = 2131755738;

  public static final int PictureCleanup_Deleting_Cancel = 2131755739;

  public static final int PictureCleanup_Deleting_Failure = 2131755740;

  public static final int PictureCleanup_Deleting_Successed = 2131755741;

  public static final int PictureCleanup_Found = 2131755742;

  public static final int PictureCleanup_Gallery = 2131755743;

  public static final int PictureCleanup_Leaf = 2131755744;

  public static final int PictureCleanup_None = 2131755745;

  public static final int PictureCleanup_Samepictures_Title = 2131755746;

  public static final int PictureCleanup_Thumbnail = 2131755747;

  public static final int PictureCleanup_UseFunction = 2131755748;

  public static final int Picturecleaning_Bigpicture = 2131755749;

  public static final int Picturecleaning_Bigpicture1 = 2131755750;

  public static final int Picturecleaning_CleanPicture = 2131755751;

  /**
   * The Picturecleaning_Recycle fields start at 2131755752. RecycleClean and RecycleContent come
   * before Recycle_Content1 and the other Recycle_ variants because uppercase C (67) is below the
   * underscore (95).
   */
  public static final int Picturecleaning_Recycle = 2131755752;

  public static final int Picturecleaning_RecycleClean = 2131755753;

  public static final int Picturecleaning_RecycleContent = 2131755754;

  public static final int Picturecleaning_Recycle_Content1 = 2131755755;

  public static final int Picturecleaning_Recycle_Selectall = 2131755756;

  public static final int Picturecleaning_Recycle_cancelrestore = 2131755757;

  public static final int Picturecleaning_Recycle_days = 2131755758;

  public static final int Picturecleaning_Recycle_delete = 2131755759;

  public static final int Picturecleaning_Recycle_deletesuccess = 2131755760;

  public static final int Picturecleaning_Recycle_restore = 2131755761;

  public static final int Picturecleaning_Recycle_restoresuccess = 2131755762;

  public static final int Picturecleaning_Recycle_restoring = 2131755763;

  public static final int Picturecleaning_Samepictures = 2131755764;

  public static final int Picturecleaning_Screenshotpicture = 2131755765;

  public static final int Picturecleaning_Similarpictures = 2131755766;

  public static final int PopWin_Unactivate_User = 2131755767;

  /**
   * PowerSaving holds 2131755768, and its PowerSaving_ fields follow from 2131755769.
   * PopWin_Unactivate_User, just above, sorts earlier because p (112) is below w (119).
   */
  public static final int PowerSaving = 2131755768;

  public static final int PowerSaving_AfterSaving = 2131755769;

  public static final int PowerSaving_Battery = 2131755770;

  public static final int PowerSaving_Battery_Status = 2131755771;

  public static final int PowerSaving_Battery_Temperature = 2131755772;

  public static final int PowerSaving_Bed_Mode = 2131755773;

  public static final int PowerSaving_Bed_Mode_Content = 2131755774;

  public static final int PowerSaving_Best = 2131755775;

  public static final int PowerSaving_Bluetooth = 2131755776;

  public static final int PowerSaving_Close_Result1 = 2131755777;

  public static final int PowerSaving_Close_Result2 = 2131755778;

  public static final int PowerSaving_Close_Result_Complex = 2131755779;

  public static final int PowerSaving_Close_Suggest = 2131755780;

  public static final int PowerSaving_Closed = 2131755781;

  public static final int PowerSaving_Closing = 2131755782;

  public static final int PowerSaving_Current_Capacity = 2131755783;

  public static final int PowerSaving_Data = 2131755784;

  public static final int PowerSaving_Device_Suggest = 2131755785;

  public static final int PowerSaving_Do_Now = 2131755786;

  public static final int PowerSaving_Estimate_Remain_Recharge = 2131755787;

  public static final int PowerSaving_Estimate_Remain_Time = 2131755788;

  public static final int PowerSaving_Estimate_Remain_Use = 2131755789;

  public static final int PowerSaving_Found = 2131755790;

  public static final int PowerSaving_Found_Amount = 2131755791;

  public static final int PowerSaving_GPS = 2131755792;

  public static final int PowerSaving_Low_Power = 2131755793;

  public static final int PowerSaving_My_Mode_Content = 2131755794;

  public static final int PowerSaving_Notification = 2131755795;

  /**
   * SaveMoreTime holds 2131755797, two above PowerSaving_Notification's 2131755795, so the values
   * step by two at this point. Save_More and Save_Now follow at 2131755798 and 2131755799.
   */
  public static final int PowerSaving_SaveMoreTime = 2131755797;

  public static final int PowerSaving_Save_More = 2131755798;

  public static final int PowerSaving_Save_Now = 2131755799;

  public static final int PowerSaving_Scanning = 2131755800;

  public static final int PowerSaving_Scanning_path = 2131755801;

  public static final int PowerSaving_Smart_Mode = 2131755802;

  public static final int PowerSaving_Smart_Mode_Content = 2131755803;

  public static final int PowerSaving_Suggest_Close = 2131755804;

  public static final int PowerSaving_Ultra_Mode = 2131755805;

  public static final int PowerSaving_Ultra_Mode_Content = 2131755806;

  public static final int PowerSaving_View_Detail = 2131755807;

  /**
   * The three Powerconsumption_ fields hold 2131755808 to 2131755810. They come after PowerSaving_
   * because S (83) is below c (99).
   */
  public static final int Powerconsumption_Content1 = 2131755808;

  public static final int Powerconsumption_Content2 = 2131755809;

  public static final int Powerconsumption_Content3 = 2131755810;

  public static final int PrivatePolicy = 2131755811;

  public static final int Push_AppName = 2131755812;

  /**
   * The READ_ and RECEIVE_ permission-style names hold 2131755813 to 2131755830, each base name
   * followed by its 1-suffixed twin on the next value.
   */
  public static final int READ_CALENDAR = 2131755813;

  public static final int READ_CALENDAR1 = 2131755814;

  public static final int READ_CALL_LOG = 2131755815;

  public static final int READ_CALL_LOG1 = 2131755816;

  public static final int READ_CONTACTS = 2131755817;

  public static final int READ_CONTACTS1 = 2131755818;

  public static final int READ_EXTERNAL_STORAGE = 2131755819;

  public static final int READ_EXTERNAL_STORAGE1 = 2131755820;

  public static final int READ_PHONE_STATE = 2131755821;

  public static final int READ_PHONE_STATE1 = 2131755822;

  public static final int READ_SMS = 2131755823;

  public static final int READ_SMS1 = 2131755824;

  public static final int RECEIVE_MMS = 2131755825;

  public static final int RECEIVE_MMS1 = 2131755826;

  public static final int RECEIVE_SMS = 2131755827;

  public static final int RECEIVE_SMS1 = 2131755828;

  public static final int RECEIVE_WAP_PUSH = 2131755829;

  public static final int RECEIVE_WAP_PUSH1 = 2131755830;

  public static final int RECORD_AUDIO = 2131755831;

  public static final int RECORD_AUDIO1 = 2131755832;

  /**
   * Rate_ holds 2131755833 to 2131755838, and the two Rewarded_Ads_Btn_ fields hold 2131755839 and
   * 2131755840. Rate_Gonow sorts first because G (71) is below M (77) and T (84).
   */
  public static final int Rate_Gonow = 2131755833;

  public static final int Rate_Me_Feedback = 2131755834;

  public static final int Rate_Me_Feedback_Content = 2131755835;

  public static final int Rate_Me_Five_Star = 2131755836;

  public static final int Rate_Me_OnStore = 2131755837;

  public static final int Rate_Title = 2131755838;

  public static final int Rewarded_Ads_Btn_Continue = 2131755839;

  public static final int Rewarded_Ads_Btn_Quit = 2131755840;

  public static final int SEND_SMS = 2131755841;

  public static final int SEND_SMS1 = 2131755842;

  /**
   * The Safety_ fields hold 2131755843 to 2131755878, except Safety_Detection. Each name in this
   * group must be matched exactly, including Safety_Ingore and Safety_WiFiProtecteunlink.
   */
  public static final int Safety_AutoClosed = 2131755843;

  public static final int Safety_AutoContent1 = 2131755844;

  public static final int Safety_AutoContent2 = 2131755845;

  public static final int Safety_AutoContent3 = 2131755846;

  public static final int Safety_AutoOpen = 2131755847;

  public static final int Safety_Battery = 2131755848;

  public static final int Safety_BatteryOver = 2131755849;

  public static final int Safety_BatteryState = 2131755850;

  public static final int Safety_Connected = 2131755851;

  public static final int Safety_Content1 = 2131755852;

  public static final int Safety_Dangerous = 2131755853;

  public static final int Safety_DangerousItems = 2131755854;

  /**
   * Safety_Detection is placed in name order between Safety_DangerousItems (2131755854) and
   * Safety_Disconnectthecharger (2131755855), but its value is 2131755597, between two
   * Notificationbar_Cleanup_Keywords_ fields.
   */
  public static final int Safety_Detection = 2131755597;

  public static final int Safety_Disconnectthecharger = 2131755855;

  public static final int Safety_DonnotRemind = 2131755856;

  public static final int Safety_Healthy = 2131755857;

  public static final int Safety_Ingore = 2131755858;

  public static final int Safety_Isdanger = 2131755859;

  public static final int Safety_Items = 2131755860;

  public static final int Safety_Over = 2131755861;

  public static final int Safety_OverTips = 2131755862;

  public static final int Safety_RecoveryReminder = 2131755863;

  public static final int Safety_Repair = 2131755864;

  public static final int Safety_Root = 2131755865;

  public static final int Safety_Rooted = 2131755866;

  public static final int Safety_Safety = 2131755867;

  public static final int Safety_SafetyWiFi = 2131755868;

  public static final int Safety_Scanning = 2131755869;

  public static final int Safety_USB = 2131755870;

  public static final int Safety_USBOpened = 2131755871;

  public static final int Safety_USBstarted = 2131755872;

  public static final int Safety_WiFIDangerous = 2131755873;

  public static final int Safety_WiFINopassword = 2131755874;

  public static final int Safety_WiFiConnect = 2131755875;

  public static final int Safety_WiFiPassword = 2131755876;

  public static final int Safety_WiFiProtecteunlink = 2131755877;

  public static final int Safety_WiFiProtecteunopen = 2131755878;

  /**
   * The 20 Selfstarting_ fields hold 2131755879 to 2131755898 contiguously. The four GuaidConten
   * fields and the five per-suffix SelfstartingPermission fields each take consecutive values.
   */
  public static final int Selfstarting_HuaweiGuaidConten1 = 2131755879;

  public static final int Selfstarting_HuaweiGuaidConten2 = 2131755880;

  public static final int Selfstarting_HuaweiGuaidConten3 = 2131755881;

  public static final int Selfstarting_HuaweiGuaidConten4 = 2131755882;

  public static final int Selfstarting_HuaweiGuaid_IGotit = 2131755883;

  public static final int Selfstarting_PermissionApplication = 2131755884;

  public static final int Selfstarting_PermissionApplication_Content = 2131755885;

  public static final int Selfstarting_PermissionApplication_Open = 2131755886;

  public static final int Selfstarting_PermissionCheckDialoge = 2131755887;

  public static final int Selfstarting_PermissionCheckDialoge_Opened = 2131755888;

  public static final int Selfstarting_PermissionCheckDialoge_Unopened = 2131755889;

  public static final int Selfstarting_PermissionSystem_Content1 = 2131755890;

  public static final int Selfstarting_PermissionSystem_Content2 = 2131755891;

  public static final int Selfstarting_SelfstartingPermissionHuawei = 2131755892;

  public static final int Selfstarting_SelfstartingPermissionMI = 2131755893;

  public static final int Selfstarting_SelfstartingPermissionOPPO = 2131755894;

  public static final int Selfstarting_SelfstartingPermissionSuming = 2131755895;

  public static final int Selfstarting_SelfstartingPermissionVIVO = 2131755896;

  public static final int Selfstarting_StoragePermission1 = 2131755897;

  public static final int Selfstarting_StoragePermission2 = 2131755898;

  /**
   * The 19 SensitivePermissions fields hold 2131755899 to 2131755917. The base name comes first,
   * then its suffixed variants in letter order, with UnsensitivePermissions and
   * UnsensitivePermissionsContent last.
   */
  public static final int SensitivePermissions = 2131755899;

  public static final int SensitivePermissions_AppDetails = 2131755900;

  public static final int SensitivePermissions_Apps1 = 2131755901;

  public static final int SensitivePermissions_BackstageApps = 2131755902;

  public static final int SensitivePermissions_Content = 2131755903;

  public static final int SensitivePermissions_Have = 2131755904;

  public static final int SensitivePermissions_High_Power_Consume = 2131755905;

  public static final int SensitivePermissions_Items1 = 2131755906;

  public static final int SensitivePermissions_Items2 = 2131755907;

  public static final int SensitivePermissions_Know = 2131755908;

  public static final int SensitivePermissions_Recommend_Uninstall = 2131755909;

  public static final int SensitivePermissions_Safety_Recommend = 2131755910;

  public static final int SensitivePermissions_Safety_Recommend_subTitle = 2131755911;

  public static final int SensitivePermissions_Scanning = 2131755912;

  public static final int SensitivePermissions_ShowDetails = 2131755913;

  public static final int SensitivePermissions_TipContent1 = 2131755914;

  public static final int SensitivePermissions_TipContent2 = 2131755915;

  public static final int SensitivePermissions_UnsensitivePermissions = 2131755916;

  public static final int SensitivePermissions_UnsensitivePermissionsContent = 2131755917;

  /**
   * SettingNow holds 2131755918, and Sidebar_ follows from 2131755919. The order comes from t
   * (116) against d (100) at the third character, so SettingNow sorts before Sidebar_ despite its
   * later-looking name.
   */
  public static final int SettingNow = 2131755918;

  /**
   * The 75 Sidebar_ fields run contiguously from 2131755919 to 2131755993. Groups within them,
   * such as About_, Feedback_ and Language_, each take consecutive values in name order.
   */
  public static final int Sidebar_About = 2131755919;

  public static final int Sidebar_About_AppName = 2131755920;

  public static final int Sidebar_About_AppNo = 2131755921;

  public static final int Sidebar_About_CheckUpdate = 2131755922;

  public static final int Sidebar_About_CheckUpdateNewest = 2131755923;

  public static final int Sidebar_About_NetWrong = 2131755924;

  public static final int Sidebar_About_Wrong = 2131755925;

  public static final int Sidebar_AdvancedSetting = 2131755926;

  public static final int Sidebar_AutoJunkfile = 2131755927;

  public static final int Sidebar_Feedback = 2131755928;

  public static final int Sidebar_Feedback_BackContent = 2131755929;

  public static final int Sidebar_Feedback_ContactUs = 2131755930;

  public static final int Sidebar_Feedback_Email = 2131755931;

  public static final int Sidebar_Feedback_Facebook = 2131755932;

  public static final int Sidebar_Feedback_JunkFiles = 2131755933;

  public static final int Sidebar_Feedback_PhoneBoost = 2131755934;

  public static final int Sidebar_Feedback_QuestionDescribe = 2131755935;

  public static final int Sidebar_Feedback_QuestionDescribeContent = 2131755936;

  public static final int Sidebar_Feedback_QuestionType = 2131755937;

  public static final int Sidebar_Feedback_Submit = 2131755938;

  public static final int Sidebar_Feedback_SubmitFailure = 2131755939;

  public static final int Sidebar_Feedback_SubmitSuccess = 2131755940;

  public static final int Sidebar_Feedback_UploadImage = 2131755941;

  public static final int Sidebar_Feedback_UserEmail = 2131755942;

  public static final int Sidebar_Feedback_UserEmailNone = 2131755943;

  public static final int Sidebar_Feedback_UserEmailWrong = 2131755944;

  public static final int Sidebar_Feedback_WhatsAppArrangement = 2131755945;

  public static final int Sidebar_Feedback_WhatsAppCleaning = 2131755946;

  public static final int Sidebar_FollowUs = 2131755947;

  public static final int Sidebar_GeneralSetting = 2131755948;

  public static final int Sidebar_HomeBall = 2131755949;

  public static final int Sidebar_Language = 2131755950;

  public static final int Sidebar_Language_DialogButtonCancel = 2131755951;

  public static final int Sidebar_Language_DialogButtonRestart = 2131755952;

  public static final int Sidebar_Language_DialogContent = 2131755953;

  public static final int Sidebar_Language_DialogTitle = 2131755954;

  public static final int Sidebar_Language_LanguageEffective = 2131755955;

  public static final int Sidebar_Language_LanguageSelect = 2131755956;

  /**
   * The 20 short-code Language_ fields hold 2131755957 to 2131755976. Sidebar_Language_cn_tw
   * follows _cn, and _es_la follows _es, because a name sorts right after its own prefix.
   */
  public static final int Sidebar_Language_ar = 2131755957;

  public static final int Sidebar_Language_cn = 2131755958;

  public static final int Sidebar_Language_cn_tw = 2131755959;

  public static final int Sidebar_Language_de = 2131755960;

  public static final int Sidebar_Language_en = 2131755961;

  public static final int Sidebar_Language_es = 2131755962;

  public static final int Sidebar_Language_es_la = 2131755963;

  public static final int Sidebar_Language_fr = 2131755964;

  public static final int Sidebar_Language_hi = 2131755965;

  public static final int Sidebar_Language_in = 2131755966;

  public static final int Sidebar_Language_it = 2131755967;

  public static final int Sidebar_Language_ja = 2131755968;

  public static final int Sidebar_Language_ko = 2131755969;

  public static final int Sidebar_Language_ms = 2131755970;

  public static final int Sidebar_Language_ph = 2131755971;

  public static final int Sidebar_Language_pt = 2131755972;

  public static final int Sidebar_Language_ru = 2131755973;

  public static final int Sidebar_Language_th = 2131755974;

  public static final int Sidebar_Language_tr = 2131755975;

  public static final int Sidebar_Language_vi = 2131755976;

  public static final int Sidebar_More = 2131755977;

  public static final int Sidebar_Rate = 2131755978;

  public static final int Sidebar_RecommenedSetting = 2131755979;

  public static final int Sidebar_RecommenedSetting_Item = 2131755980;

  public static final int Sidebar_RecommenedSetting_ScanningItem = 2131755981;

  public static final int Sidebar_RecommenedSetting_TimeSelect = 2131755982;

  public static final int Sidebar_RecommenedSetting_UninstallNotice = 2131755983;

  public static final int Sidebar_RecommenedSetting_UninstallNoticeContent = 2131755984;

  public static final int Sidebar_SafeDetection = 2131755985;

  public static final int Sidebar_Share = 2131755986;

  public static final int Sidebar_Share_Cancel = 2131755987;

  public static final int Sidebar_Share_Content = 2131755988;

  public static final int Sidebar_Share_SelectShare = 2131755989;

  public static final int Sidebar_Update = 2131755990;

  public static final int Sidebar_VIP = 2131755991;

  public static final int Sidebar_VIPUsed = 2131755992;

  public static final int Sidebar_facebook = 2131755993;

  /**
   * The 30 Softwaremanagement_ fields hold 2131755994 to 2131756023 contiguously.
   */
  public static final int Softwaremanagement_APKmanagement = 2131755994;

  public static final int Softwaremanagement_Noapk = 2131755995;

  public static final int Softwaremanagement_Noinstalledapk = 2131755996;

  public static final int Softwaremanagement_RecentUse = 2131755997;

  public static final int Softwaremanagement_RecentUse1Month = 2131755998;

  public static final int Softwaremanagement_RecentUse1Year = 2131755999;

  /**
   * RecentUse3Days (2131756000) comes before RecentUse3Month (2131756001), and RecentUse7Days
   * (2131756003) comes after RecentUse6Month (2131756002). The order is by characters, so these
   * values carry no ordering by duration.
   */
  public static final int Softwaremanagement_RecentUse3Days = 2131756000;

  public static final int Softwaremanagement_RecentUse3Month = 2131756001;

  public static final int Softwaremanagement_RecentUse6Month = 2131756002;

  public static final int Softwaremanagement_RecentUse7Days = 2131756003;

  public static final int Softwaremanagement_Unuse1Year = 2131756004;

  public static final int Softwaremanagement_content = 2131756005;

  public static final int Softwaremanagement_content1 = 2131756006;

  public static final int Softwaremanagement_delete = 2131756007;

  public static final int Softwaremanagement_deletecheck = 2131756008;

  public static final int Softwaremanagement_install = 2131756009;

  public static final int Softwaremanagement_installed = 2131756010;

  public static final int Softwaremanagement_installed1 = 2131756011;

  public static final int Softwaremanagement_installed2 = 2131756012;

  public static final int Softwaremanagement_installtime = 2131756013;

  public static final int Softwaremanagement_path = 2131756014;

  public static final int Softwaremanagement_recent = 2131756015;

  public static final int Softwaremanagement_size = 2131756016;

  public static final int Softwaremanagement_title = 2131756017;

  public static final int Softwaremanagement_uninstall = 2131756018;

  public static final int Softwaremanagement_uninstall1 = 2131756019;

  public static final int Softwaremanagement_uninstallapk1 = 2131756020;

  public static final int Softwaremanagement_uninstallsoftware = 2131756021;

  public static final int Softwaremanagement_unuse = 2131756022;

  public static final int Softwaremanagement_version = 2131756023;

  /**
   * The 26 Subscribe_ fields hold 2131756024 to 2131756049. A separate lowercase pair,
   * subscribe_freeusecontent1 and subscribe_freeusecontent2, appears much later at 2131756539 and
   * 2131756540.
   */
  public static final int Subscribe_AutoJunkfile = 2131756024;

  public static final int Subscribe_AutoSafe = 2131756025;

  public static final int Subscribe_Buy = 2131756026;

  public static final int Subscribe_Content1 = 2131756027;

  public static final int Subscribe_Content2 = 2131756028;

  public static final int Subscribe_Content3 = 2131756029;

  public static final int Subscribe_Content4 = 2131756030;

  public static final int Subscribe_EveryMonth = 2131756031;

  public static final int Subscribe_EveryTimeClean = 2131756032;

  public static final int Subscribe_Everyday = 2131756033;

  public static final int Subscribe_EverydayClean = 2131756034;

  public static final int Subscribe_FreeForthreedays = 2131756035;

  public static final int Subscribe_Freeuse = 2131756036;

  public static final int Subscribe_NoAD = 2131756037;

  public static final int Subscribe_NoNet = 2131756038;

  public static final int Subscribe_Refresh = 2131756039;

  public static final int Subscribe_Report = 2131756040;

  public static final int Subscribe_Setting = 2131756041;

  public static final int Subscribe_Termofvalidity = 2131756042;

  public static final int Subscribe_Time = 2131756043;

  public static final int Subscribe_Tittle = 2131756044;

  public static final int Subscribe_VIPconstruction = 2131756045;

  public static final int Subscribe_VipFeedBack = 2131756046;

  public static final int Subscribe_onemonth = 2131756047;

  public static final int Subscribe_oneyear = 2131756048;

  public static final int Subscribe_threemonth = 2131756049;

  /**
   * The 15 Suspensionball_ fields hold 2131756050 to 2131756064. Permission1content1,
   * Permission2content2 and Permission3content3 each directly follow their base name on the next
   * value.
   */
  public static final int Suspensionball_Closed = 2131756050;

  public static final int Suspensionball_Content1 = 2131756051;

  public static final int Suspensionball_Content2 = 2131756052;

  public static final int Suspensionball_Content3 = 2131756053;

  public static final int Suspensionball_Content4 = 2131756054;

  public static final int Suspensionball_Continue = 2131756055;

  public static final int Suspensionball_Permission1 = 2131756056;

  public static final int Suspensionball_Permission1content1 = 2131756057;

  public static final int Suspensionball_Permission2 = 2131756058;

  public static final int Suspensionball_Permission2content2 = 2131756059;

  public static final int Suspensionball_Permission3 = 2131756060;

  public static final int Suspensionball_Permission3content3 = 2131756061;

  public static final int Suspensionball_PermissionClosed = 2131756062;

  public static final int Suspensionball_Permissionopened = 2131756063;

  public static final int Suspensionball_Permissionopennow = 2131756064;

  /**
   * TermsOfService (2131756065), the five Time_ fields (2131756066 to 2131756070) and Today
   * (2131756071) come in that order because e (101) is below i (105), and Time_ is below To
   * because i (105) is below o (111).
   */
  public static final int TermsOfService = 2131756065;

  public static final int Time_Hours_Ago = 2131756066;

  public static final int Time_Minutes_Ago = 2131756067;

  public static final int Time_Never = 2131756068;

  public static final int Time_Recently = 2131756069;

  public static final int Time_Seconds = 2131756070;

  public static final int Today = 2131756071;

  public static final int USE_SIP = 2131756072;

  public static final int USE_SIP1 = 2131756073;

  /**
   * UninstallApk (2131756074) comes before Uninstall_Dialoge (2131756075) because A (65) is below
   * the underscore (95).
   */
  public static final int UninstallApk = 2131756074;

  public static final int Uninstall_Dialoge = 2131756075;

  /**
   * The four UpdateDialog fields hold 2131756076 to 2131756079. UpdateDialog_Title comes last
   * because the underscore (95) is above U (85), and UpdateDialogUpadateNow has to be spelled as
   * declared.
   */
  public static final int UpdateDialogContent = 2131756076;

  public static final int UpdateDialogNextTime = 2131756077;

  public static final int UpdateDialogUpadateNow = 2131756078;

  public static final int UpdateDialog_Title = 2131756079;

  /**
   * The five VIP_ fields hold 2131756080 to 2131756084. The three Feedback_Conten fields must be
   * written with that spelling.
   */
  public static final int VIP_Content1 = 2131756080;

  public static final int VIP_Content2 = 2131756081;

  public static final int VIP_Feedback_Conten1 = 2131756082;

  public static final int VIP_Feedback_Conten2 = 2131756083;

  public static final int VIP_Feedback_Conten3 = 2131756084;

  public static final int WRITE_CALENDAR = 2131756085;

  public static final int WRITE_CALENDAR1 = 2131756086;

  public static final int WRITE_CALL_LOG = 2131756087;

  public static final int WRITE_CALL_LOG1 = 2131756088;

  public static final int WRITE_CONTACTS = 2131756089;

  public static final int WRITE_CONTACTS1 = 2131756090;

  public static final int WRITE_EXTERNAL_STORAGE = 2131756091;

  public static final int WRITE_EXTERNAL_STORAGE1 = 2131756092;

  /**
   * The three Welcome_ fields hold 2131756093 to 2131756095. Welcome_agree is last because
   * lowercase a (97) sorts after uppercase A and E.
   */
  public static final int Welcome_AppSlogan = 2131756093;

  public static final int Welcome_ExperienceNow = 2131756094;

  public static final int Welcome_agree = 2131756095;

  /**
   * This group of 41 fields holds 2131756096 to 2131756136 contiguously. Its lowercase-initial
   * no_file and no_open_file_app entries come last, at 2131756135 and 2131756136.
   */
  public static final int WhatsAppArrangement_CancelExport = 2131756096;

  public static final int WhatsAppArrangement_CancelReduction = 2131756097;

  public static final int WhatsAppArrangement_ClickScan = 2131756098;

  public static final int WhatsAppArrangement_Delete = 2131756099;

  public static final int WhatsAppArrangement_DeleteContent = 2131756100;

  public static final int WhatsAppArrangement_DeleteDialogCancel = 2131756101;

  public static final int WhatsAppArrangement_DeleteDialogCancelDelete = 2131756102;

  public static final int WhatsAppArrangement_DeleteFilesDialogContent = 2131756103;

  public static final int WhatsAppArrangement_DeletePictureDialogContent = 2131756104;

  public static final int WhatsAppArrangement_DeleteSuccess = 2131756105;

  public static final int WhatsAppArrangement_DeleteVideoDialogContent = 2131756106;

  public static final int WhatsAppArrangement_DeleteVoiceDialogContent = 2131756107;

  public static final int WhatsAppArrangement_ExportSuccess = 2131756108;

  public static final int WhatsAppArrangement_ExportSuccessKnow = 2131756109;

  public static final int WhatsAppArrangement_ExportToPhone = 2131756110;

  public static final int WhatsAppArrangement_FilesContent = 2131756111;

  public static final int WhatsAppArrangement_FilesExportContent = 2131756112;

  public static final int WhatsAppArrangement_FilesReductionContent = 2131756113;

  public static final int WhatsAppArrangement_Nomore = 2131756114;

  public static final int WhatsAppArrangement_NoneCollection = 2131756115;

  public static final int WhatsAppArrangement_PictureExportContent = 2131756116;

  public static final int WhatsAppArrangement_PictureReductionContent = 2131756117;

  public static final int WhatsAppArrangement_RecentBackup = 2131756118;

  public static final int WhatsAppArrangement_RecentCollection = 2131756119;

  public static final int WhatsAppArrangement_Reduction = 2131756120;

  public static final int WhatsAppArrangement_ReductionContent = 2131756121;

  public static final int WhatsAppArrangement_ReductionFailure = 2131756122;

  public static final int WhatsAppArrangement_ReductionSuccess = 2131756123;

  public static final int WhatsAppArrangement_Scanning = 2131756124;

  public static final int WhatsAppArrangement_Send = 2131756125;

  public static final int WhatsAppArrangement_VideoExportContent = 2131756126;

  public static final int WhatsAppArrangement_VideoReductionContent = 2131756127;

  public static final int WhatsAppArrangement_VoiceContent = 2131756128;

  public static final int WhatsAppArrangement_VoiceExportContent = 2131756129;

  public static final int WhatsAppArrangement_VoiceReductionContent = 2131756130;

  public static final int WhatsAppArrangement_WhatsAppFiles = 2131756131;

  public static final int WhatsAppArrangement_WhatsAppPicture = 2131756132;

  public static final int WhatsAppArrangement_WhatsAppVideo = 2131756133;

  public static final int WhatsAppArrangement_WhatsAppVioce = 2131756134;

  public static final int WhatsAppArrangement_no_file = 2131756135;

  public static final int WhatsAppArrangement_no_open_file_app = 2131756136;

  /**
   * The next group of 68 fields holds 2131756137 to 2131756204 contiguously. Its Result_ subfields
   * pair each base name with a Content variant on the next value, for example Result_Files at
   * 2131756172 and Result_FilesContent at 2131756173.
   */
  public static final int WhatsAppCleaning_Backup = 2131756137;

  public static final int WhatsAppCleaning_BackupContent1 = 2131756138;

  public static final int WhatsAppCleaning_BackupContent2 = 2131756139;

  public static final int WhatsAppCleaning_BackupFailure = 2131756140;

  public static final int WhatsAppCleaning_BackupSuccess = 2131756141;

  public static final int WhatsAppCleaning_BackupSuccess_Content = 2131756142;

  public static final int WhatsAppCleaning_BackupSuccess_Know = 2131756143;

  public static final int WhatsAppCleaning_CancelBackup = 2131756144;

  public static final int WhatsAppCleaning_CancelCollection = 2131756145;

  public static final int WhatsAppCleaning_CancelDelete = 2131756146;

  public static final int WhatsAppCleaning_Cleaning = 2131756147;

  public static final int WhatsAppCleaning_CleaningResult = 2131756148;

  public static final int WhatsAppCleaning_CleaningResult_Recommend = 2131756149;

  public static final int WhatsAppCleaning_CollectFailure = 2131756150;

  public static final int WhatsAppCleaning_CollectSuccess = 2131756151;

  public static final int WhatsAppCleaning_CollectSuccess_Content = 2131756152;

  public static final int WhatsAppCleaning_CollectSuccess_Know = 2131756153;

  public static final int WhatsAppCleaning_DeleteSuccess = 2131756154;

  public static final int WhatsAppCleaning_Dialoge_ButtonCancel = 2131756155;

  public static final int WhatsAppCleaning_Dialoge_ButtonDelete = 2131756156;

  public static final int WhatsAppCleaning_Dialoge_Content = 2131756157;

  public static final int WhatsAppCleaning_Dialoge_Title = 2131756158;

  public static final int WhatsAppCleaning_FilesBackup = 2131756159;

  public static final int WhatsAppCleaning_FilesCollection = 2131756160;

  public static final int WhatsAppCleaning_FilesDeleting = 2131756161;

  public static final int WhatsAppCleaning_First_Content1 = 2131756162;

  public static final int WhatsAppCleaning_First_Content2 = 2131756163;

  public static final int WhatsAppCleaning_First_Content3 = 2131756164;

  public static final int WhatsAppCleaning_First_Content4 = 2131756165;

  public static final int WhatsAppCleaning_NonInstall = 2131756166;

  public static final int WhatsAppCleaning_NonJunkFiles = 2131756167;

  public static final int WhatsAppCleaning_PictureBackup = 2131756168;

  public static final int WhatsAppCleaning_PictureCollection = 2131756169;

  public static final int WhatsAppCleaning_PictureDeleting = 2131756170;

  public static final int WhatsAppCleaning_Result_ButtonCleaning = 2131756171;

  public static final int WhatsAppCleaning_Result_Files = 2131756172;

  public static final int WhatsAppCleaning_Result_FilesContent = 2131756173;

  public static final int WhatsAppCleaning_Result_JunkFiles = 2131756174;

  public static final int WhatsAppCleaning_Result_PhoneStorage = 2131756175;

  public static final int WhatsAppCleaning_Result_Picture = 2131756176;

  public static final int WhatsAppCleaning_Result_PictureContent = 2131756177;

  public static final int WhatsAppCleaning_Result_ReleaseMoreSpace = 2131756178;

  public static final int WhatsAppCleaning_Result_Sum = 2131756179;

  public static final int WhatsAppCleaning_Result_UselessFiles = 2131756180;

  public static final int WhatsAppCleaning_Result_UselessFilesContent = 2131756181;

  public static final int WhatsAppCleaning_Result_Video = 2131756182;

  public static final int WhatsAppCleaning_Result_VideoContent = 2131756183;

  public static final int WhatsAppCleaning_Result_Voice = 2131756184;

  public static final int WhatsAppCleaning_Result_VoiceContent = 2131756185;

  public static final int WhatsAppCleaning_Result_WhatsAppEmoji = 2131756186;

  public static final int WhatsAppCleaning_Result_WhatsAppEmojiContent = 2131756187;

  public static final int WhatsAppCleaning_ScanContent = 2131756188;

  public static final int WhatsAppCleaning_Time_Aweekago = 2131756189;

  public static final int WhatsAppCleaning_Time_Collection = 2131756190;

  public static final int WhatsAppCleaning_Time_Delete = 2131756191;

  public static final int WhatsAppCleaning_Time_Halfayearago = 2131756192;

  public static final int WhatsAppCleaning_Time_Recent = 2131756193;

  public static final int WhatsAppCleaning_Time_ThreeMonthsago = 2131756194;

  public static final int WhatsAppCleaning_VideoBackup = 2131756195;

  public static final int WhatsAppCleaning_VideoCollection = 2131756196;

  public static final int WhatsAppCleaning_VideoDeleting = 2131756197;

  public static final int WhatsAppCleaning_VoiceBackup = 2131756198;

  public static final int WhatsAppCleaning_VoiceCollection = 2131756199;

  public static final int WhatsAppCleaning_VoiceDeleting = 2131756200;

  public static final int WhatsAppCleaning_WhatsAppFiles = 2131756201;

  public static final int WhatsAppCleaning_WhatsAppPicture = 2131756202;

  public static final int WhatsAppCleaning_WhatsAppVideo = 2131756203;

  public static final int WhatsAppCleaning_WhatsAppVoice = 2131756204;

  /**
   * The six WhiteList_Largefile_ fields hold 2131756205 to 2131756210. They are separate from the
   * lowercase whitelist_ group at 2131756708 to 2131756723, because names are case-sensitive.
   */
  public static final int WhiteList_Largefile_APK = 2131756205;

  public static final int WhiteList_Largefile_Added = 2131756206;

  public static final int WhiteList_Largefile_Picture = 2131756207;

  public static final int WhiteList_Largefile_others = 2131756208;

  public static final int WhiteList_Largefile_video = 2131756209;

  public static final int WhiteList_Largefile_vioce = 2131756210;

  /**
   * WiFiSafety holds 2131756211 and its 65 WiFiSafety_ fields hold 2131756212 to 2131756276. They
   * come after WhiteList_ because h (104) is below i (105).
   */
  public static final int WiFiSafety = 2131756211;

  public static final int WiFiSafety_Cancel = 2131756212;

  public static final int WiFiSafety_Check1 = 2131756213;

  public static final int WiFiSafety_Confirm = 2131756214;

  public static final int WiFiSafety_Connect = 2131756215;

  public static final int WiFiSafety_Connecting = 2131756216;

  public static final int WiFiSafety_Content1 = 2131756217;

  public static final int WiFiSafety_Content2 = 2131756218;

  public static final int WiFiSafety_Content3 = 2131756219;

  public static final int WiFiSafety_Content4 = 2131756220;

  public static final int WiFiSafety_Continue = 2131756221;

  public static final int WiFiSafety_DNS = 2131756222;

  public static final int WiFiSafety_DangerousContent1 = 2131756223;

  public static final int WiFiSafety_DangerousContent2 = 2131756224;

  public static final int WiFiSafety_DangerousContent3 = 2131756225;

  public static final int WiFiSafety_DangerousContent4 = 2131756226;

  public static final int WiFiSafety_Disconnect = 2131756227;

  public static final int WiFiSafety_DisconnectWIFI = 2131756228;

  public static final int WiFiSafety_DownloadSpeed = 2131756229;

  public static final int WiFiSafety_Encryption = 2131756230;

  public static final int WiFiSafety_EnterPassword = 2131756231;

  public static final int WiFiSafety_FalseWiFi = 2131756232;

  public static final int WiFiSafety_Found = 2131756233;

  public static final int WiFiSafety_FreeWiFi = 2131756234;

  public static final int WiFiSafety_IP = 2131756235;

  public static final int WiFiSafety_MAC = 2131756236;

  public static final int WiFiSafety_Maximumspeed = 2131756237;

  public static final int WiFiSafety_NearWiFi = 2131756238;

  public static final int WiFiSafety_NeedPassword = 2131756239;

  public static final int WiFiSafety_NoneFind = 2131756240;

  public static final int WiFiSafety_OneClickConnect = 2131756241;

  public static final int WiFiSafety_OpenWiFi = 2131756242;

  public static final int WiFiSafety_PermissionGuideContent = 2131756243;

  public static final int WiFiSafety_PermissionGuideContent1 = 2131756244;

  public static final int WiFiSafety_PermissionGuideContent2 = 2131756245;

  public static final int WiFiSafety_Protectcontent = 2131756246;

  public static final int WiFiSafety_Protected1 = 2131756247;

  public static final int WiFiSafety_Protected2 = 2131756248;

  public static final int WiFiSafety_Protected3 = 2131756249;

  public static final int WiFiSafety_Protecting = 2131756250;

  public static final int WiFiSafety_SafetyDetection = 2131756251;

  public static final int WiFiSafety_Scanning = 2131756252;

  public static final int WiFiSafety_ScanningStaute = 2131756253;

  public static final int WiFiSafety_Select = 2131756254;

  public static final int WiFiSafety_ShowMore = 2131756255;

  public static final int WiFiSafety_Speed = 2131756256;

  public static final int WiFiSafety_SpeedDetection = 2131756257;

  public static final int WiFiSafety_Tips = 2131756258;

  public static final int WiFiSafety_WhethertoDisconnect = 2131756259;

  public static final int WiFiSafety_Whethertoconnect = 2131756260;

  public static final int WiFiSafety_Whethertoencrypt = 2131756261;

  public static final int WiFiSafety_Whethertointernet = 2131756262;

  public static final int WiFiSafety_WiFiDetails = 2131756263;

  public static final int WiFiSafety_WiFiSignal = 2131756264;

  /**
   * The lowercase-initial WiFiSafety_ fields, from ap at 2131756265 to wpa at 2131756276, close
   * the group after every uppercase suffix.
   */
  public static final int WiFiSafety_ap = 2131756265;

  public static final int WiFiSafety_hour = 2131756266;

  public static final int WiFiSafety_min = 2131756267;

  public static final int WiFiSafety_noencryption = 2131756268;

  public static final int WiFiSafety_nopwdlogin = 2131756269;

  public static final int WiFiSafety_over = 2131756270;

  public static final int WiFiSafety_packup = 2131756271;

  public static final int WiFiSafety_permission1 = 2131756272;

  public static final int WiFiSafety_permission2 = 2131756273;

  public static final int WiFiSafety_recommendwifi = 2131756274;

  public static final int WiFiSafety_wep = 2131756275;

  public static final int WiFiSafety_wpa = 2131756276;

  /**
   * Yesterday, at 2131756277, is the last uppercase-initial name. It comes before abc_ because Y
   * (89) is below lowercase a (97).
   */
  public static final int Yesterday = 2131756277;

  /**
   * The 27 abc_ fields hold 2131756278 to 2131756304 contiguously. From here on, every name starts
   * with a lowercase letter.
   */
  public static final int abc_action_bar_home_description = 2131756278;

  public static final int abc_action_bar_up_description = 2131756279;

  public static final int abc_action_menu_overflow_description = 2131756280;

  public static final int abc_action_mode_done = 2131756281;

  public static final int abc_activity_chooser_view_see_all = 2131756282;

  public static final int abc_activitychooserview_choose_application = 2131756283;

  public static final int abc_capital_off = 2131756284;

  public static final int abc_capital_on = 2131756285;

  public static final int abc_menu_alt_shortcut_label = 2131756286;

  public static final int abc_menu_ctrl_shortcut_label = 2131756287;

  public static final int abc_menu_delete_shortcut_label = 2131756288;

  public static final int abc_menu_enter_shortcut_label = 2131756289;

  public static final int abc_menu_function_shortcut_label = 2131756290;

  public static final int abc_menu_meta_shortcut_label = 2131756291;

  public static final int abc_menu_shift_shortcut_label = 2131756292;

  public static final int abc_menu_space_shortcut_label = 2131756293;

  public static final int abc_menu_sym_shortcut_label = 2131756294;

  public static final int abc_prepend_shortcut_label = 2131756295;

  public static final int abc_search_hint = 2131756296;

  public static final int abc_searchview_description_clear = 2131756297;

  public static final int abc_searchview_description_query = 2131756298;

  public static final int abc_searchview_description_search = 2131756299;

  public static final int abc_searchview_description_submit = 2131756300;

  public static final int abc_searchview_description_voice = 2131756301;

  public static final int abc_shareactionprovider_share_with = 2131756302;

  public static final int abc_shareactionprovider_share_with_application = 2131756303;

  public static final int abc_toolbar_collapse_description = 2131756304;

  public static final int accessibility_service_description = 2131756305;

  /**
   * add holds 2131756307, two above accessibility_service_description's 2131756305, so among the
   * lowercase names neighbours are not always one apart.
   */
  public static final int add = 2131756307;

  public static final int album_view = 2131756308;

  /**
   * app_accessibility_name holds 2131756344, a jump of 36 from album_view's 2131756308. The
   * following app_name, app_quit, appbar_scrolling_view_behavior and bottom_sheet_behavior
   * continue one apart to 2131756348.
   */
  public static final int app_accessibility_name = 2131756344;

  public static final int app_name = 2131756345;

  public static final int app_quit = 2131756346;

  public static final int appbar_scrolling_view_behavior = 2131756347;

  public static final int bottom_sheet_behavior = 2131756348;

  /**
   * The four brvah_ fields hold 2131756349 to 2131756352. brvah_app_name sorts first, and load_end
   * and load_failed follow by their letters, with loading last because the underscore (95) is
   * below i (105).
   */
  public static final int brvah_app_name = 2131756349;

  public static final int brvah_load_end = 2131756350;

  public static final int brvah_load_failed = 2131756351;

  public static final int brvah_loading = 2131756352;

  /**
   * The three character_counter_ fields hold 2131756353 to 2131756355. chip_text (2131756356) and
   * clear_text_end_icon_content_description (2131756357) follow.
   */
  public static final int character_counter_content_description = 2131756353;

  public static final int character_counter_overflowed_content_description = 2131756354;

  public static final int character_counter_pattern = 2131756355;

  public static final int chip_text = 2131756356;

  public static final int clear_text_end_icon_content_description = 2131756357;

  /**
   * The com_ prefixed run of 23 fields holds 2131756359 to 2131756381, starting two above
   * clear_text_end_icon_content_description's 2131756357.
   */
  public static final int com_facebook_device_auth_instructions = 2131756359;

  public static final int com_facebook_image_download_unknown_error = 2131756360;

  public static final int com_facebook_internet_permission_error_message = 2131756361;

  public static final int com_facebook_internet_permission_error_title = 2131756362;

  public static final int com_facebook_like_button_liked = 2131756363;

  public static final int com_facebook_like_button_not_liked = 2131756364;

  public static final int com_facebook_loading = 2131756365;

  public static final int com_facebook_loginview_cancel_action = 2131756366;

  public static final int com_facebook_loginview_log_in_button = 2131756367;

  public static final int com_facebook_loginview_log_in_button_continue = 2131756368;

  public static final int com_facebook_loginview_log_in_button_long = 2131756369;

  public static final int com_facebook_loginview_log_out_action = 2131756370;

  public static final int com_facebook_loginview_log_out_button = 2131756371;

  public static final int com_facebook_loginview_logged_in_as = 2131756372;

  public static final int com_facebook_loginview_logged_in_using_facebook = 2131756373;

  public static final int com_facebook_send_button_text = 2131756374;

  public static final int com_facebook_share_button_text = 2131756375;

  public static final int com_facebook_smart_device_instructions = 2131756376;

  public static final int com_facebook_smart_device_instructions_or = 2131756377;

  public static final int com_facebook_smart_login_confirmation_cancel = 2131756378;

  public static final int com_facebook_smart_login_confirmation_continue_as = 2131756379;

  public static final int com_facebook_smart_login_confirmation_title = 2131756380;

  public static final int com_facebook_tooltip_default = 2131756381;

  public static final int commit_loading = 2131756382;

  /**
   * The 18 common_ fields hold 2131756383 to 2131756400. common_open_on_phone and the two
   * common_signin_ fields come after common_google_play_services_ because o and s are above g.
   */
  public static final int common_google_play_services_enable_button = 2131756383;

  public static final int common_google_play_services_enable_text = 2131756384;

  public static final int common_google_play_services_enable_title = 2131756385;

  public static final int common_google_play_services_install_button = 2131756386;

  public static final int common_google_play_services_install_text = 2131756387;

  public static final int common_google_play_services_install_title = 2131756388;

  public static final int common_google_play_services_notification_channel_name = 2131756389;

  public static final int common_google_play_services_notification_ticker = 2131756390;

  public static final int common_google_play_services_unknown_issue = 2131756391;

  public static final int common_google_play_services_unsupported_text = 2131756392;

  public static final int common_google_play_services_update_button = 2131756393;

  public static final int common_google_play_services_update_text = 2131756394;

  public static final int common_google_play_services_update_title = 2131756395;

  public static final int common_google_play_services_updating_text = 2131756396;

  public static final int common_google_play_services_wear_update_text = 2131756397;

  public static final int common_open_on_phone = 2131756398;

  public static final int common_signin_button_text = 2131756399;

  public static final int common_signin_button_text_long = 2131756400;

  /**
   * The five crop__ fields, with a double underscore in their names, hold 2131756401 to
   * 2131756405. Any reference must keep both underscores.
   */
  public static final int crop__cancel = 2131756401;

  public static final int crop__done = 2131756402;

  public static final int crop__pick_error = 2131756403;

  public static final int crop__saving = 2131756404;

  public static final int crop__wait = 2131756405;

  /**
   * The ten dialog_ fields hold 2131756407 to 2131756416, starting two above crop__wait's
   * 2131756405.
   */
  public static final int dialog_ad_lock_tip = 2131756407;

  public static final int dialog_btn_cancel = 2131756408;

  public static final int dialog_btn_confirm = 2131756409;

  public static final int dialog_btn_confirm_restart = 2131756410;

  public static final int dialog_common_title = 2131756411;

  public static final int dialog_permisson_faile_desc = 2131756412;

  public static final int dialog_permisson_faile_title = 2131756413;

  public static final int dialog_request_fail_yes = 2131756414;

  public static final int dialog_restart_content = 2131756415;

  public static final int dialog_update_title = 2131756416;

  /**
   * error_icon_content_description, error_null_cursor, exposed_dropdown_menu_content_description
   * and the two fab_ fields hold 2131756417 to 2131756421, one apart.
   */
  public static final int error_icon_content_description = 2131756417;

  public static final int error_null_cursor = 2131756418;

  public static final int exposed_dropdown_menu_content_description = 2131756419;

  public static final int fab_transformation_scrim_behavior = 2131756420;

  public static final int fab_transformation_sheet_behavior = 2131756421;

  /**
   * fcm_fallback_notification_channel_label holds 2131756423, and grant_permission holds
   * 2131756430. The lowercase names are sparse here: the step is 2 and then 7.
   */
  public static final int fcm_fallback_notification_channel_label = 2131756423;

  public static final int grant_permission = 2131756430;

  public static final int hide_bottom_view_on_scroll_behavior = 2131756431;

  public static final int icon_content_description = 2131756432;

  public static final int image_view = 2131756433;

  public static final int item_view_role_description = 2131756434;

  public static final int limit_exceeded = 2131756435;

  public static final int material_slider_range_end = 2131756436;

  public static final int material_slider_range_start = 2131756437;

  /**
   * messenger_send_button_text holds 2131756447, ten above material_slider_range_start's
   * 2131756437. The msg_ fields continue at 2131756448 to 2131756451.
   */
  public static final int messenger_send_button_text = 2131756447;

  public static final int msg_compress_failed = 2131756448;

  public static final int msg_crop_canceled = 2131756449;

  public static final int msg_crop_failed = 2131756450;

  public static final int msg_operation_canceled = 2131756451;

  /**
   * The 35 mtrl_ fields hold 2131756452 to 2131756486 contiguously.
   */
  public static final int mtrl_badge_numberless_content_description = 2131756452;

  public static final int mtrl_chip_close_icon_content_description = 2131756453;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131756454;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131756455;

  public static final int mtrl_picker_a11y_next_month = 2131756456;

  public static final int mtrl_picker_a11y_prev_month = 2131756457;

  public static final int mtrl_picker_announce_current_selection = 2131756458;

  public static final int mtrl_picker_cancel = 2131756459;

  public static final int mtrl_picker_confirm = 2131756460;

  public static final int mtrl_picker_date_header_selected = 2131756461;

  public static final int mtrl_picker_date_header_title = 2131756462;

  public static final int mtrl_picker_date_header_unselected = 2131756463;

  public static final int mtrl_picker_day_of_week_column_header = 2131756464;

  public static final int mtrl_picker_invalid_format = 2131756465;

  public static final int mtrl_picker_invalid_format_example = 2131756466;

  public static final int mtrl_picker_invalid_format_use = 2131756467;

  public static final int mtrl_picker_invalid_range = 2131756468;

  public static final int mtrl_picker_navigate_to_year_description = 2131756469;

  public static final int mtrl_picker_out_of_range = 2131756470;

  public static final int mtrl_picker_range_header_only_end_selected = 2131756471;

  public static final int mtrl_picker_range_header_only_start_selected = 2131756472;

  public static final int mtrl_picker_range_header_selected = 2131756473;

  public static final int mtrl_picker_range_header_title = 2131756474;

  public static final int mtrl_picker_range_header_unselected = 2131756475;

  public static final int mtrl_picker_save = 2131756476;

  public static final int mtrl_picker_text_input_date_hint = 2131756477;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131756478;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131756479;

  public static final int mtrl_picker_text_input_day_abbr = 2131756480;

  public static final int mtrl_picker_text_input_month_abbr = 2131756481;

  public static final int mtrl_picker_text_input_year_abbr = 2131756482;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131756483;

  public static final int mtrl_picker_toggle_to_day_selection = 2131756484;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131756485;

  public static final int mtrl_picker_toggle_to_year_selection = 2131756486;

  /**
   * The three network_ fields hold 2131756487 to 2131756489, and the two note_setup_ fields hold
   * 2131756491 and 2131756492. password_toggle_content_description then jumps to 2131756500.
   */
  public static final int network_error = 2131756487;

  public static final int network_error_desc = 2131756488;

  public static final int network_retry = 2131756489;

  public static final int note_setup_desc = 2131756491;

  public static final int note_setup_title = 2131756492;

  public static final int password_toggle_content_description = 2131756500;

  public static final int path_password_eye = 2131756501;

  public static final int path_password_eye_mask_strike_through = 2131756502;

  public static final int path_password_eye_mask_visible = 2131756503;

  public static final int path_password_strike_through = 2131756504;

  /**
   * The permission_ fields hold 2131756505 to 2131756514. permission_cancel is 2131756505 and
   * permission_denied_albums is 2131756507, two apart.
   */
  public static final int permission_cancel = 2131756505;

  public static final int permission_denied_albums = 2131756507;

  public static final int permission_denied_images = 2131756508;

  public static final int permission_message_permission_failed = 2131756509;

  public static final int permission_message_permission_rationale = 2131756510;

  public static final int permission_resume = 2131756511;

  public static final int permission_setting = 2131756512;

  public static final int permission_title_permission_failed = 2131756513;

  public static final int permission_title_permission_rationale = 2131756514;

  /**
   * please_open_camera_permission and please_open_storage_permission hold 2131756515 and
   * 2131756516. The eight safety_txt_ fields after them jump to 2131756525 to 2131756532.
   */
  public static final int please_open_camera_permission = 2131756515;

  public static final int please_open_storage_permission = 2131756516;

  /**
   * The safety_txt_ group is separate from the uppercase Safety_ group, because names are
   * case-sensitive. Authorityrisk4, 7, 8 and 9 hold 2131756525 to 2131756528, one apart despite
   * the gaps in their suffixes.
   */
  public static final int safety_txt_Authorityrisk4 = 2131756525;

  public static final int safety_txt_Authorityrisk7 = 2131756526;

  public static final int safety_txt_Authorityrisk8 = 2131756527;

  public static final int safety_txt_Authorityrisk9 = 2131756528;

  public static final int safety_txt_empty = 2131756529;

  public static final int safety_txt_gpinstall = 2131756530;

  public static final int safety_txt_ignore = 2131756531;

  public static final int safety_txt_recommend_risk1 = 2131756532;

  public static final int search_menu_title = 2131756533;

  public static final int selected = 2131756534;

  public static final int sidebar_recommend_Keeplock_description = 2131756535;

  public static final int sidebar_recommend_Keeplock_title = 2131756536;

  /**
   * status_bar_notification_info_overflow holds 2131756538, two above
   * sidebar_recommend_Keeplock_title's 2131756536.
   */
  public static final int status_bar_notification_info_overflow = 2131756538;

  public static final int subscribe_freeusecontent1 = 2131756539;

  public static final int subscribe_freeusecontent2 = 2131756540;

  /**
   * The 22 text_ fields hold 2131756541 to 2131756562. text_6_months comes first because the digit
   * 6 (54) is below every letter.
   */
  public static final int text_6_months = 2131756541;

  public static final int text_brand = 2131756542;

  public static final int text_change_wifi = 2131756543;

  public static final int text_daily = 2131756544;

  public static final int text_detail = 2131756545;

  public static final int text_device_information = 2131756546;

  public static final int text_device_num = 2131756547;

  public static final int text_ip = 2131756548;

  public static final int text_mac = 2131756549;

  public static final int text_monthly = 2131756550;

  public static final int text_my_device = 2131756551;

  public static final int text_not_scanned = 2131756552;

  public static final int text_protect = 2131756553;

  public static final int text_quarterly = 2131756554;

  public static final int text_risk = 2131756555;

  public static final int text_safe = 2131756556;

  public static final int text_search_wifi = 2131756557;

  public static final int text_unknown_device = 2131756558;

  public static final int text_view_wifi_nearby = 2131756559;

  public static final int text_weekly = 2131756560;

  public static final int text_wifi_nearby = 2131756561;

  public static final int text_yearly = 2131756562;

  /**
   * The eleven tip_ fields hold 2131756563 to 2131756573, followed by tks_feedback at 2131756574
   * and the three toast_ fields at 2131756575 to 2131756577.
   */
  public static final int tip_auto_renew = 2131756563;

  public static final int tip_compress = 2131756564;

  public static final int tip_compress_failed = 2131756565;

  public static final int tip_initialize_failed = 2131756566;

  public static final int tip_no_camera = 2131756567;

  public static final int tip_permission_camera = 2131756568;

  public static final int tip_permission_camera_storage = 2131756569;

  public static final int tip_permission_storage = 2131756570;

  public static final int tip_tips = 2131756571;

  public static final int tip_try_out = 2131756572;

  public static final int tip_type_not_image = 2131756573;

  public static final int tks_feedback = 2131756574;

  public static final int toast_already_owned = 2131756575;

  public static final int toast_subscribe_failed = 2131756576;

  public static final int toast_subscribe_succeed = 2131756577;

  /**
   * update_loading holds 2131756706, 129 above toast_subscribe_succeed's 2131756577.
   * used_internal_memory and the whitelist_ fields continue one apart from here.
   */
  public static final int update_loading = 2131756706;

  public static final int used_internal_memory = 2131756707;

  /**
   * The 16 whitelist_ fields hold 2131756708 to 2131756723. whitelist_Cancel (2131756709) and
   * whitelist_CancelRemove (2131756710) follow the prefix rule.
   */
  public static final int whitelist_Cache = 2131756708;

  public static final int whitelist_Cancel = 2131756709;

  public static final int whitelist_CancelRemove = 2131756710;

  public static final int whitelist_Clean = 2131756711;

  public static final int whitelist_Complete = 2131756712;

  public static final int whitelist_Enter = 2131756713;

  public static final int whitelist_Entered = 2131756714;

  public static final int whitelist_Have = 2131756715;

  public static final int whitelist_None = 2131756716;

  public static final int whitelist_Path = 2131756717;

  public static final int whitelist_Remove = 2131756718;

  public static final int whitelist_RemoveSuccess = 2131756719;

  public static final int whitelist_Removing = 2131756720;

  public static final int whitelist_Revoke = 2131756721;

  public static final int whitelist_Size = 2131756722;

  public static final int whitelist_Title = 2131756723;

  /**
   * wifisafety_txt_ignore_list_content and wifisafety_txt_ignore_list_title hold 2131756724 and
   * 2131756725. The latter is the highest value in the class.
   */
  public static final int wifisafety_txt_ignore_list_content = 2131756724;

  public static final int wifisafety_txt_ignore_list_title = 2131756725;

  /**
   * The constructor is empty and private, so no code outside the class can create an instance.
   * Since the class is final and all its fields are static, an instance would add nothing a caller
   * could use.
   */
  private R$string() {}
}
