package com.ixrevia.wip_location;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int ic_launcher_background = 2131034207;
        public static int white = 2131034702;

        private color() {
        }
    }

    public static final class dimen {
        public static int button_margin = 2131099731;
        public static int button_text_size = 2131099732;
        public static int fab_margin = 2131099796;
        public static int fragment_horizontal_margin = 2131099800;
        public static int fragment_vertical_margin = 2131099801;
        public static int top_margin = 2131100237;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int cancel = 2131165280;
        public static int ic_launcher_background = 2131165288;
        public static int ic_launcher_foreground = 2131165289;
        public static int logo = 2131165297;
        public static int my = 2131165326;
        public static int settings = 2131165340;

        private drawable() {
        }
    }

    public static final class id {
        public static int LoginFragment = 2131230725;
        public static int MainFragment = 2131230727;
        public static int SettingsFragment = 2131230734;
        public static int action_LoginFragment_to_MainFragment = 2131230774;
        public static int action_LoginFragment_to_SettingsFragment = 2131230775;
        public static int action_MainFragment_to_LoginFragment = 2131230776;
        public static int action_SettingsFragment_to_LoginFragment = 2131230777;
        public static int action_settings = 2131230794;
        public static int buttonMoveIn = 2131230827;
        public static int buttonReset = 2131230829;
        public static int button_config = 2131230830;
        public static int button_login = 2131230831;
        public static int button_save = 2131230832;
        public static int cancel = 2131230835;
        public static int editApiUrl = 2131230907;
        public static int editTextLocation = 2131230908;
        public static int editTextLotNum = 2131230909;
        public static int langSelect = 2131230962;
        public static int nav_graph = 2131231031;
        public static int nav_host_fragment_content_main = 2131231033;
        public static int radioButtonCN = 2131231075;
        public static int radioButtonEN = 2131231076;
        public static int textView2 = 2131231175;
        public static int toolbar = 2131231190;
        public static int userNo = 2131231207;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int content_main = 2131427357;
        public static int fragment_login = 2131427374;
        public static int fragment_main = 2131427375;
        public static int fragment_settings = 2131427376;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_main = 2131492864;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131623936;

        private navigation() {
        }
    }

    public static final class string {
        public static int action_settings = 2131755035;
        public static int app_name = 2131755037;
        public static int cancel_label = 2131755041;
        public static int config_error = 2131755047;
        public static int confirm_label = 2131755048;
        public static int current_user_label = 2131755049;
        public static int data_error = 2131755050;
        public static int fail_label = 2131755055;
        public static int loading_label = 2131755059;
        public static int location_hint = 2131755060;
        public static int login_button_label = 2131755061;
        public static int login_fragment_label = 2131755062;
        public static int logo = 2131755063;
        public static int lot_num_error_messahe = 2131755064;
        public static int lot_num_hint = 2131755065;
        public static int main_fragment_label = 2131755091;
        public static int move_in_button_label = 2131755112;
        public static int move_in_location_success = 2131755113;
        public static int network_error = 2131755152;
        public static int next = 2131755153;
        public static int password_error = 2131755154;
        public static int password_label = 2131755155;
        public static int password_title = 2131755156;
        public static int previous = 2131755162;
        public static int reset_button_label = 2131755163;
        public static int save_button_label = 2131755164;
        public static int scan_card_message = 2131755165;
        public static int settings_fragment_label = 2131755167;
        public static int some_error_happen = 2131755168;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_Wip_location = 2131820659;
        public static int Theme_Wip_location = 2131821118;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int network_security_config = 2131951618;

        private xml() {
        }
    }
}
