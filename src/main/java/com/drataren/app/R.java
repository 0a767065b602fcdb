package com.drataren.app;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int about = 2131492864;
        public static int about_description = 2131492865;
        public static int add_favorite = 2131492866;
        public static int all_currencies = 2131492867;
        public static int app_name = 2131492872;
        public static int author_label = 2131492873;
        public static int author_name = 2131492874;
        public static int clear_search = 2131492886;
        public static int copy_result = 2131492889;
        public static int currency_converter = 2131492890;
        public static int enter_amount = 2131492894;
        public static int flags_attribution = 2131492898;
        public static int exchange_rate_sync = 2131492895;
        public static int github_label = 2131492900;
        public static int nav_convert = 2131492978;
        public static int nav_settings = 2131492979;
        public static int quick_convert = 2131492983;
        public static int recent_conversions = 2131492987;
        public static int recently_used = 2131492988;
        public static int remove_favorite = 2131492989;
        public static int result_copied = 2131492991;
        public static int search_results = 2131492994;
        public static int select_currency = 2131492995;
        public static int settings = 2131492997;
        public static int swap_currencies = 2131493003;
        public static int sync_interval = 2131493006;
        public static int sync_now = 2131493013;
        public static int theme = 2131493017;
        public static int theme_system = 2131493020;
        public static int theme_light = 2131493019;
        public static int theme_dark = 2131493018;
        public static int multi_currency_view = 2131492976;
        public static int multi_currency_view_description = 2131492977;
        public static int favorite_currencies = 2131492896;
        public static int favorite_currencies_description = 2131492897;
        public static int historical_rates_chart = 2131492901;
        public static int historical_rates_chart_description = 2131492902;
        public static int historical_rates_unavailable = 2131492903;
        public static int syncing = 2131493014;
        public static int sync_completed = 2131493005;
        public static int never_synced = 2131492981;
        public static int last_synced_just_now = 2131492907;
        public static int last_synced_minutes = 2131492908;
        public static int last_synced_date = 2131492906;
        public static int retry = 2131492992;
        public static int amount = 2131492868;
        public static int from = 2131492899;
        public static int to = 2131493021;
        public static int result = 2131492990;
        public static int search_currencies = 2131492993;
        public static int sync_interval_manual_only = 2131493011;
        public static int sync_interval_6_hours = 2131493010;
        public static int sync_interval_12_hours = 2131493007;
        public static int sync_interval_24_hours = 2131493008;
        public static int sync_interval_48_hours = 2131493009;
        public static int sync_interval_weekly = 2131493012;
        public static int rate_trend = 2131492986;
        public static int chart_low = 2131492884;
        public static int chart_high = 2131492883;
        public static int chart_change = 2131492882;
        public static int chart_range_days = 2131492885;
        public static int version_format = 2131493024;
        public static int website_label = 2131493025;
        public static int widget_description = 2131493026;
    }

    public static final class color {
        private color() {}

        public static int ic_launcher_background = 2131034117;
        public static int light_background = 2131034118;
        public static int teal_700 = 2131034121;
        public static int dark_background = 2131034116;
        public static int widget_card_fill = 2131034124;
        public static int widget_card_stroke = 2131034125;
        public static int widget_text_color = 2131034126;
    }

    public static final class drawable {
        private drawable() {}

        public static int flag_ae = 2131165184;
        public static int flag_af = 2131165185;
        public static int flag_ag = 2131165186;
        public static int flag_al = 2131165187;
        public static int flag_am = 2131165188;
        public static int flag_ao = 2131165189;
        public static int flag_ar = 2131165190;
        public static int flag_au = 2131165191;
        public static int flag_aw = 2131165192;
        public static int flag_az = 2131165193;
        public static int flag_ba = 2131165194;
        public static int flag_bb = 2131165195;
        public static int flag_bd = 2131165196;
        public static int flag_bg = 2131165197;
        public static int flag_bh = 2131165198;
        public static int flag_bi = 2131165199;
        public static int flag_bm = 2131165200;
        public static int flag_bn = 2131165201;
        public static int flag_bo = 2131165202;
        public static int flag_br = 2131165203;
        public static int flag_bs = 2131165204;
        public static int flag_bt = 2131165205;
        public static int flag_bw = 2131165206;
        public static int flag_by = 2131165207;
        public static int flag_bz = 2131165208;
        public static int flag_ca = 2131165209;
        public static int flag_cd = 2131165210;
        public static int flag_ch = 2131165211;
        public static int flag_cl = 2131165212;
        public static int flag_cm = 2131165213;
        public static int flag_cn = 2131165214;
        public static int flag_co = 2131165215;
        public static int flag_cr = 2131165216;
        public static int flag_cu = 2131165217;
        public static int flag_cv = 2131165218;
        public static int flag_cw = 2131165219;
        public static int flag_cz = 2131165220;
        public static int flag_dj = 2131165221;
        public static int flag_dk = 2131165222;
        public static int flag_do = 2131165223;
        public static int flag_dz = 2131165224;
        public static int flag_eg = 2131165225;
        public static int flag_er = 2131165226;
        public static int flag_et = 2131165227;
        public static int flag_eu = 2131165228;
        public static int flag_fj = 2131165229;
        public static int flag_fk = 2131165230;
        public static int flag_gb = 2131165231;
        public static int flag_ge = 2131165232;
        public static int flag_gh = 2131165233;
        public static int flag_gi = 2131165234;
        public static int flag_gm = 2131165235;
        public static int flag_gn = 2131165236;
        public static int flag_gt = 2131165237;
        public static int flag_gy = 2131165238;
        public static int flag_hk = 2131165239;
        public static int flag_hn = 2131165240;
        public static int flag_hr = 2131165241;
        public static int flag_ht = 2131165242;
        public static int flag_hu = 2131165243;
        public static int flag_id = 2131165244;
        public static int flag_il = 2131165245;
        public static int flag_in = 2131165246;
        public static int flag_iq = 2131165247;
        public static int flag_ir = 2131165248;
        public static int flag_is = 2131165249;
        public static int flag_jm = 2131165250;
        public static int flag_jo = 2131165251;
        public static int flag_jp = 2131165252;
        public static int flag_ke = 2131165253;
        public static int flag_kg = 2131165254;
        public static int flag_kh = 2131165255;
        public static int flag_km = 2131165256;
        public static int flag_kp = 2131165257;
        public static int flag_kr = 2131165258;
        public static int flag_kw = 2131165259;
        public static int flag_ky = 2131165260;
        public static int flag_kz = 2131165261;
        public static int flag_la = 2131165262;
        public static int flag_lb = 2131165263;
        public static int flag_lk = 2131165264;
        public static int flag_lr = 2131165265;
        public static int flag_ls = 2131165266;
        public static int flag_ly = 2131165267;
        public static int flag_ma = 2131165268;
        public static int flag_md = 2131165269;
        public static int flag_mg = 2131165270;
        public static int flag_mk = 2131165271;
        public static int flag_mm = 2131165272;
        public static int flag_mn = 2131165273;
        public static int flag_mo = 2131165274;
        public static int flag_mr = 2131165275;
        public static int flag_mu = 2131165276;
        public static int flag_mv = 2131165277;
        public static int flag_mw = 2131165278;
        public static int flag_mx = 2131165279;
        public static int flag_my = 2131165280;
        public static int flag_mz = 2131165281;
        public static int flag_na = 2131165282;
        public static int flag_ng = 2131165283;
        public static int flag_ni = 2131165284;
        public static int flag_no = 2131165285;
        public static int flag_np = 2131165286;
        public static int flag_nz = 2131165287;
        public static int flag_om = 2131165288;
        public static int flag_pa = 2131165289;
        public static int flag_pe = 2131165290;
        public static int flag_pf = 2131165291;
        public static int flag_pg = 2131165292;
        public static int flag_ph = 2131165293;
        public static int flag_pk = 2131165294;
        public static int flag_pl = 2131165295;
        public static int flag_py = 2131165296;
        public static int flag_qa = 2131165297;
        public static int flag_ro = 2131165298;
        public static int flag_rs = 2131165299;
        public static int flag_ru = 2131165300;
        public static int flag_rw = 2131165301;
        public static int flag_sa = 2131165302;
        public static int flag_sb = 2131165303;
        public static int flag_sc = 2131165304;
        public static int flag_sd = 2131165305;
        public static int flag_se = 2131165306;
        public static int flag_sg = 2131165307;
        public static int flag_sh = 2131165308;
        public static int flag_sl = 2131165309;
        public static int flag_sn = 2131165310;
        public static int flag_so = 2131165311;
        public static int flag_sr = 2131165312;
        public static int flag_ss = 2131165313;
        public static int flag_st = 2131165314;
        public static int flag_sy = 2131165315;
        public static int flag_sz = 2131165316;
        public static int flag_th = 2131165317;
        public static int flag_tj = 2131165318;
        public static int flag_tm = 2131165319;
        public static int flag_tn = 2131165320;
        public static int flag_to = 2131165321;
        public static int flag_tr = 2131165322;
        public static int flag_tt = 2131165323;
        public static int flag_tw = 2131165324;
        public static int flag_tz = 2131165325;
        public static int flag_ua = 2131165326;
        public static int flag_ug = 2131165327;
        public static int flag_us = 2131165328;
        public static int flag_uy = 2131165329;
        public static int flag_uz = 2131165330;
        public static int flag_ve = 2131165331;
        public static int flag_vn = 2131165332;
        public static int flag_vu = 2131165333;
        public static int flag_ws = 2131165334;
        public static int flag_ye = 2131165335;
        public static int flag_za = 2131165336;
        public static int flag_zm = 2131165337;
        public static int flag_zw = 2131165338;
        public static int ic_launcher_foreground = 2131165345;
        public static int widget_card_background = 2131165359;
    }

    public static final class layout {
        private layout() {}

        public static int widget_currency_converter = 2131361801;
    }

    public static final class id {
        private id() {}

        public static int widget_rate = 2131230846;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131427328;
        public static int ic_launcher_round = 2131427329;
    }

    public static final class style {
        private style() {}

        public static int Theme_DrataRen = 2131558409;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131689472;
        public static int data_extraction_rules = 2131689473;
        public static int widget_currency_converter_info = 2131689474;
    }
}
