package android.support.transition;

public final class R {
    public static final class id {
        public static final int action_container        = 0x7f090017; 
        public static final int action_divider          = 0x7f090019; 
        public static final int action_image            = 0x7f09001a; 
        public static final int action_text             = 0x7f090021; 
        public static final int actions                 = 0x7f090022; 
        public static final int async                   = 0x7f090028; 
        public static final int blocking                = 0x7f09002f; 
        public static final int chronometer             = 0x7f090038; 
        public static final int forever                 = 0x7f0900ad; 
        public static final int ghost_view              = 0x7f0900af; 
        public static final int icon                    = 0x7f0900b4; 
        public static final int icon_group              = 0x7f0900b5; 
        public static final int info                    = 0x7f0900b8; 
        public static final int italic                  = 0x7f0900b9; 
        public static final int line1                   = 0x7f0900e3; 
        public static final int line3                   = 0x7f0900e4; 
        public static final int normal                  = 0x7f090113; 
        public static final int notification_background = 0x7f090114; 
        public static final int notification_main_column = 0x7f090115; 
        public static final int notification_main_column_container = 0x7f090116; 
        public static final int parent_matrix           = 0x7f090122; 
        public static final int right_icon              = 0x7f090167; 
        public static final int right_side              = 0x7f090168; 
        public static final int save_image_matrix       = 0x7f09016e; 
        public static final int save_non_transition_alpha = 0x7f09016f;
        public static final int save_scale_type         = 0x7f090170; 
        public static final int tag_transition_group    = 0x7f0901b0; 
        public static final int text                    = 0x7f0901b5; 
        public static final int text2                   = 0x7f0901b6; 
        public static final int time                    = 0x7f0901c1; 
        public static final int title                   = 0x7f0901c2; 
        public static final int transition_current_scene = 0x7f0901c9;
        public static final int transition_layout_save  = 0x7f0901ca; 
        public static final int transition_position     = 0x7f0901cb; 
        public static final int transition_scene_layoutid_cache = 0x7f0901cc; 
        public static final int transition_transform    = 0x7f0901cd; 
    }
}
