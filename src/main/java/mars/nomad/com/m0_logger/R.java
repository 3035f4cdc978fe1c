package mars.nomad.com.m0_logger;

public final class R {
    public static final class string {
        public static final int app_name=0x7f0e001e;
    }
    public static final class layout {
        public static final int info_view=0x7f0a0059;
    }
    public static final class id {
        public static final int imageViewQuit=0x7f0800ab;
        public static final int linearLayoutCell=0x7f0800c0;
        public static final int relativeLayoutCell=0x7f080108;
        public static final int textViewMessage=0x7f080165;
    }
    public static final class drawable {
        public static final int p0_img_close_white_x_button=0x7f07017c;
    }
    public static final class color {
        public static final int colorBlack=0x7f05002f;
        public static final int colorBlue=0x7f050032;
        public static final int colorGreen=0x7f050058;
        public static final int colorRed=0x7f050063;
        public static final int colorWhite=0x7f050075;
    }
}
