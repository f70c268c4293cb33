package com.drarara.calendariolaboralbrasil2014.noads;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int amarillo=0x7f050004;
        public static final int azul=0x7f050005;
        public static final int azulon=0x7f050006;
        public static final int bld=0x7f050007;
        public static final int blue=0x7f050008;
        public static final int bluerep=0x7f050009;
        public static final int brd=0x7f05000a;
        public static final int caldroid_black=0x7f05000b;
        public static final int caldroid_darker_gray=0x7f05000c;
        public static final int caldroid_gray=0x7f05000d;
        public static final int caldroid_holo_blue_dark=0x7f05000e;
        public static final int caldroid_holo_blue_light=0x7f05000f;
        public static final int caldroid_lighter_gray=0x7f050010;
        public static final int caldroid_red=0x7f050011;
        public static final int caldroid_sky_blue=0x7f050012;
        public static final int caldroid_transparent=0x7f050013;
        public static final int caldroid_white=0x7f050014;
        public static final int daidalos_active_file=0x7f050000;
        public static final int daidalos_backgroud=0x7f050001;
        public static final int daidalos_gray=0x7f050002;
        public static final int daidalos_inactive_file=0x7f050003;
        public static final int gld=0x7f050015;
        public static final int grd=0x7f050016;
        public static final int green=0x7f050017;
        public static final int grerd=0x7f050018;
        public static final int lila=0x7f050019;
        public static final int naranja=0x7f05001a;
        public static final int old=0x7f05001b;
        public static final int ord=0x7f05001c;
        public static final int pld=0x7f05001d;
        public static final int prd=0x7f05001e;
        public static final int provincia=0x7f05001f;
        public static final int red=0x7f050020;
        public static final int rhapp=0x7f050021;
        public static final int roto=0x7f050022;
        public static final int verde=0x7f050023;
        public static final int white=0x7f050024;
    }
    public static final class string {
        public static final int action_settings=0x7f060011;
        public static final int app_name=0x7f060012;
        public static final int customize=0x7f060013;
        public static final int daidalos_accept=0x7f060000;
        public static final int daidalos_cancel=0x7f060001;
        public static final int daidalos_confirm_create_file=0x7f060002;
        public static final int daidalos_confirm_create_folder=0x7f060003;
        public static final int daidalos_confirm_select_file=0x7f060004;
        public static final int daidalos_confirm_select_folder=0x7f060005;
        public static final int daidalos_create_file=0x7f060006;
        public static final int daidalos_create_folder=0x7f060007;
        public static final int daidalos_enter_file_name=0x7f060008;
        public static final int daidalos_enter_folder_name=0x7f060009;
        public static final int daidalos_hello=0x7f06000a;
        public static final int daidalos_name=0x7f06000b;
        public static final int daidalos_new_file=0x7f06000c;
        public static final int daidalos_no=0x7f06000d;
        public static final int daidalos_ok=0x7f06000e;
        public static final int daidalos_select=0x7f06000f;
        public static final int daidalos_yes=0x7f060010;
        public static final int erd_message=0x7f060014;
        public static final int erd_no_thanks=0x7f060015;
        public static final int erd_rate_now=0x7f060016;
        public static final int erd_remind_me_later=0x7f060017;
        public static final int erd_title=0x7f060018;
        public static final int ga_trackingId=0x7f060019;
        public static final int hello_world=0x7f06001a;
        public static final int show_dialog=0x7f06001b;
        public static final int title_activity_ccaa=0x7f06001c;
        public static final int undo=0x7f06001d;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f0a0000;
        public static final int ga_reportUncaughtExceptions=0x7f0a0001;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int ads=0x7f020001;
        public static final int and=0x7f020002;
        public static final int ara=0x7f020003;
        public static final int ast=0x7f020004;
        public static final int bal=0x7f020005;
        public static final int bgazul=0x7f020006;
        public static final int bgblue=0x7f020007;
        public static final int bgbluep=0x7f020008;
        public static final int bgoran=0x7f020009;
        public static final int bgpink=0x7f02000a;
        public static final int bgverde=0x7f02000b;
        public static final int bgyellow=0x7f02000c;
        public static final int bluetoday=0x7f02000d;
        public static final int calendar_next_arrow=0x7f02000e;
        public static final int calendar_prev_arrow=0x7f02000f;
        public static final int can=0x7f020010;
        public static final int cat=0x7f020011;
        public static final int cell_bg=0x7f020012;
        public static final int ceu=0x7f020013;
        public static final int clm=0x7f020014;
        public static final int cnt=0x7f020015;
        public static final int cyl=0x7f020016;
        public static final int disable_cell=0x7f020017;
        public static final int document=0x7f020018;
        public static final int document_gray=0x7f020019;
        public static final int eus=0x7f02001a;
        public static final int ext=0x7f02001b;
        public static final int folder=0x7f02001c;
        public static final int gal=0x7f02001d;
        public static final int greentoday=0x7f02001e;
        public static final int ic_actionbar=0x7f02001f;
        public static final int ic_launcher=0x7f020020;
        public static final int ic_launchere=0x7f020021;
        public static final int ic_launcherz=0x7f020022;
        public static final int lar=0x7f020023;
        public static final int left_arrow=0x7f020024;
        public static final int mad=0x7f020025;
        public static final int mel=0x7f020026;
        public static final int mur=0x7f020027;
        public static final int narantoday=0x7f020028;
        public static final int nav=0x7f020029;
        public static final int no=0x7f02002a;
        public static final int oran=0x7f02002b;
        public static final int oranp=0x7f02002c;
        public static final int pink=0x7f02002d;
        public static final int pinkp=0x7f02002e;
        public static final int red_border=0x7f02002f;
        public static final int red_border_gray_bg=0x7f020030;
        public static final int right_arrow=0x7f020031;
        public static final int rosatoday=0x7f020032;
        public static final int settings=0x7f020033;
        public static final int tick=0x7f020034;
        public static final int trash=0x7f020035;
        public static final int val=0x7f020036;
        public static final int ver=0x7f020037;
        public static final int verdetoday=0x7f020038;
        public static final int verp=0x7f020039;
        public static final int yel=0x7f02003a;
        public static final int yelp=0x7f02003b;
    }
    public static final class id {
        public static final int action_backup=0x7f0c002b;
        public static final int action_frontup=0x7f0c002c;
        public static final int action_mondays=0x7f0c0029;
        public static final int action_multi=0x7f0c0028;
        public static final int action_settings=0x7f0c002d;
        public static final int action_year=0x7f0c002a;
        public static final int alarmBut=0x7f0c0019;
        public static final int anualBut=0x7f0c001a;
        public static final int buttonAdd=0x7f0c0013;
        public static final int buttonDial=0x7f0c0024;
        public static final int buttonOk=0x7f0c0014;
        public static final int button_layout=0x7f0c0001;
        public static final int calendar1=0x7f0c0000;
        public static final int calendar_gridview=0x7f0c0018;
        public static final int calendar_left_arrow=0x7f0c0005;
        public static final int calendar_month_year_textview=0x7f0c0006;
        public static final int calendar_right_arrow=0x7f0c0007;
        public static final int calendar_title_view=0x7f0c0004;
        public static final int calendar_tv=0x7f0c0017;
        public static final int ccaa=0x7f0c000b;
        public static final int ccaapic=0x7f0c000a;
        public static final int colorpic=0x7f0c0025;
        public static final int custom_cell=0x7f0c000c;
        public static final int deleteBut=0x7f0c0023;
        public static final int editBody=0x7f0c001d;
        public static final int imageViewIcon=0x7f0c0015;
        public static final int linearLayoutButtons=0x7f0c0012;
        public static final int linearLayoutFiles=0x7f0c0011;
        public static final int listView1=0x7f0c0027;
        public static final int lista=0x7f0c0003;
        public static final int months_infinite_pager=0x7f0c0009;
        public static final int rootLayout=0x7f0c000f;
        public static final int scrollView1=0x7f0c0010;
        public static final int textDia=0x7f0c001c;
        public static final int textView1=0x7f0c0002;
        public static final int textViewLabel=0x7f0c0016;
        public static final int textob=0x7f0c0026;
        public static final int timePicker1=0x7f0c001b;
        public static final int toggle1=0x7f0c001e;
        public static final int toggle2=0x7f0c001f;
        public static final int toggle3=0x7f0c0020;
        public static final int toggle4=0x7f0c0021;
        public static final int toggle5=0x7f0c0022;
        public static final int tv1=0x7f0c000d;
        public static final int tv2=0x7f0c000e;
        public static final int weekday_gridview=0x7f0c0008;
    }
    public static final class layout {
        public static final int activity_main=0x7f040000;
        public static final int activity_mainb=0x7f040001;
        public static final int activity_rep=0x7f040002;
        public static final int calendar_view=0x7f040003;
        public static final int crow=0x7f040004;
        public static final int custom_cell=0x7f040005;
        public static final int daidalos_file_chooser=0x7f040006;
        public static final int daidalos_file_item=0x7f040007;
        public static final int date_cell=0x7f040008;
        public static final int date_grid_fragment=0x7f040009;
        public static final int dialog=0x7f04000a;
        public static final int dialogrep=0x7f04000b;
        public static final int lrow=0x7f04000c;
        public static final int prow=0x7f04000d;
        public static final int selectccaa=0x7f04000e;
    }
    public static final class mipmap {
        public static final int ic_action_name=0x7f030000;
        public static final int ic_launcherf=0x7f030001;
        public static final int ic_launcherg=0x7f030002;
        public static final int ic_launchernot=0x7f030003;
    }
    public static final class menu {
        public static final int ccaa=0x7f0b0000;
        public static final int rep=0x7f0b0001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080001;
        public static final int ThemeSelector=0x7f080002;
        public static final int myTheme_ActionBar_Text=0x7f080003;
        public static final int ActionBar=0x7f080000;
        public static final int AppTheme=0x7f080004;
    }
    public static final class array {
        public static final int dias_brasil=0x7f090000;
        public static final int dias_brasil_datascomemorativas=0x7f090001;
        public static final int dias_brasil_datascomemorativas_diecisiete=0x7f090002;
        public static final int dias_brasil_feriados=0x7f090003;
        public static final int dias_brasil_feriados_diecisiete=0x7f090004;
        public static final int dias_brasil_pontosfacultativos=0x7f090005;
        public static final int dias_brasil_pontosfacultativos_diecisiete=0x7f090006;
        public static final int dias_mexico=0x7f090007;
        public static final int dias_mexicono=0x7f090008;
        public static final int meses_brasil=0x7f090009;
        public static final int meses_brasil_datascomemorativas=0x7f09000a;
        public static final int meses_brasil_datascomemorativas_diecisiete=0x7f09000b;
        public static final int meses_brasil_feriados=0x7f09000c;
        public static final int meses_brasil_feriados_diecisiete=0x7f09000d;
        public static final int meses_brasil_pontosfacultativos=0x7f09000e;
        public static final int meses_brasil_pontosfacultativos_diecisiete=0x7f09000f;
        public static final int meses_mexico=0x7f090010;
        public static final int meses_mexicono=0x7f090011;
        public static final int nombres_brasil=0x7f090012;
        public static final int nombres_brasil_datascomemorativas=0x7f090013;
        public static final int nombres_brasil_datascomemorativas_diecisiete=0x7f090014;
        public static final int nombres_brasil_feriados=0x7f090015;
        public static final int nombres_brasil_feriados_diecisiete=0x7f090016;
        public static final int nombres_brasil_pontosfacultativos=0x7f090017;
        public static final int nombres_brasil_pontosfacultativos_diecisiete=0x7f090018;
        public static final int nombres_mexico=0x7f090019;
        public static final int nombres_mexicono=0x7f09001a;
    }
}
