package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int cardBackgroundColor = 2130903160;
        public static final int cardCornerRadius = 2130903161;
        public static final int cardElevation = 2130903162;
        public static final int cardMaxElevation = 2130903164;
        public static final int cardPreventCornerOverlap = 2130903165;
        public static final int cardUseCompatPadding = 2130903166;
        public static final int cardViewStyle = 2130903167, contentPadding = 2130903250, contentPaddingBottom = 2130903251, contentPaddingLeft = 2130903252,
                contentPaddingRight = 2130903253, contentPaddingTop = 2130903254;

        private attr() {}
    }

    public static final class color {
        public static final int cardview_dark_background = 2131034158;
        public static final int cardview_light_background = 2131034159, cardview_shadow_end_color = 2131034160, cardview_shadow_start_color = 2131034161;

        private color() {}
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131099730;
        public static final int cardview_default_elevation = 2131099731, cardview_default_radius = 2131099732;

        private dimen() {}
    }

    public static final class style {
        public static final int Base_CardView = 2131755026;
        public static final int CardView = 2131755239, CardView_Dark = 2131755240, CardView_Light = 2131755241;

        private style() {}
    }

    public static final class styleable {
        public static final int[] CardView = {
            16843071, 16843072, 2130903160, 2130903161, 2130903162, 2130903164, 2130903165,
            2130903166, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254
        };
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6, CardView_cardUseCompatPadding = 7, CardView_contentPadding = 8, CardView_contentPaddingBottom = 9,
                CardView_contentPaddingLeft = 10, CardView_contentPaddingRight = 11, CardView_contentPaddingTop = 12;

        private styleable() {}
    }
}
