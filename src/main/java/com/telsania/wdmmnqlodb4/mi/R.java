package com.telsania.wdmmnqlodb4.mi;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int game_splash = 2131165313;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ug_app_icon = 2131492871;
        public static int ug_app_icon_round = 2131492872;

        private mipmap() {
        }
    }

    public static final class string {
        public static int ug_app_name = 2131558857;

        private string() {
        }
    }
}
