package androidx.coordinatorlayout;

public final class R {
    private R() {}

    public static final class attr {
        public static final int coordinatorLayoutStyle;
        public static final int keylines = 2130969401;
        public static final int layout_anchor = 2130969420;
        public static final int layout_anchorGravity = 2130969421;
        public static final int layout_behavior = 2130969422;
        public static final int layout_dodgeInsetEdges = 2130969471;
        public static final int layout_insetEdge = 2130969487;
        public static final int layout_keyline = 2130969488;
        public static final int statusBarBackground = 2130969920;

        static {
            coordinatorLayoutStyle = 2130969034;
        }

        private attr() {}
    }

    public static final class id_2 {
        public static final int bottom = 2131362107;
        public static final int end = 2131362520;
        public static final int left = 2131362848;
        public static final int none = 2131363137;
        public static final int right = 2131363425;
        public static final int start = 2131363627;
        public static final int top = 2131363763;

        private id_2() {}
    }

    public static final class style {
        public static final int Widget_Support_CoordinatorLayout;

        static {
            Widget_Support_CoordinatorLayout = 2132083920;
        }

        private style() {}
    }

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_android_layout_gravity;
        public static final int CoordinatorLayout_Layout_layout_anchor;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity;
        public static final int CoordinatorLayout_Layout_layout_behavior;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static final int CoordinatorLayout_Layout_layout_insetEdge;
        public static final int CoordinatorLayout_Layout_layout_keyline;
        public static final int CoordinatorLayout_keylines;
        public static final int CoordinatorLayout_statusBarBackground;
        public static final int[] CoordinatorLayout;
        public static final int[] CoordinatorLayout_Layout;

        static {
            CoordinatorLayout_Layout_android_layout_gravity = 0;
            CoordinatorLayout_Layout_layout_anchor = 1;
            CoordinatorLayout_Layout_layout_anchorGravity = 2;
            CoordinatorLayout_Layout_layout_behavior = 3;
            CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
            CoordinatorLayout_Layout_layout_insetEdge = 5;
            CoordinatorLayout_Layout_layout_keyline = 6;
            CoordinatorLayout_keylines = 0;
            CoordinatorLayout_statusBarBackground = 1;
            CoordinatorLayout = new int[]{2130969401, 2130969920};
            CoordinatorLayout_Layout = new int[]{16842931, 2130969420, 2130969421, 2130969422, 2130969471, 2130969487,
                    2130969488};
        }

        private styleable() {}
    }
}
