/*
 * Declares a fixed table of named int constants, all inside the nested ViewIds class, which other
 * code reads by name as ResourceIds.ViewIds.NAME; there are no methods, no mutable state and no
 * required call order. The 496 values run without gaps from 0x7f090000 to 0x7f0901ef, and they
 * follow the order that String.compareTo gives the names, which compares character codes:
 * uppercase names come first, and an underscore sorts after digits and uppercase letters but
 * before lowercase letters. Every field is static final and set from a constant expression, so
 * javac copies the literal into each class that reads it; a changed or renumbered value reaches a
 * caller only after that caller is recompiled. Because the values are distinct compile-time
 * constants, any of these names can appear together as case labels in one switch without a
 * duplicate-label error.
 */
package evsano.kotlin.thetamobile.com.evsano;

/**
 * Declared final, so no subclass can add or shadow constants; the class has no fields of its own
 * and only nests ViewIds, so every constant is reached through the nested class name.
 */
public final class ResourceIds {

    /**
     * Static nested class, so its constants are read without any instance of ResourceIds, and
     * being final it cannot be extended. All members are public static final int, and each value
     * equals 0x7f090000 plus the member's position in name order; for example ALT is position 0
     * and zoom is position 495 (0x1ef).
     */
    public static final class ViewIds {

        /**
         * ALT opens the sequence at the base value 0x7f090000. It and the five uppercase names
         * after it precede every lowercase name because the codes for 'A' to 'Z' (65 to 90) are
         * lower than those for 'a' to 'z' (97 to 122). The step is exactly one, so SYM ends this
         * group at 0x7f090005, index 5.
         */
        public static final int ALT = 0x7f090000;
        public static final int CTRL = 0x7f090001;
        public static final int FUNCTION = 0x7f090002;
        public static final int META = 0x7f090003;
        public static final int SHIFT = 0x7f090004;
        public static final int SYM = 0x7f090005;
        /**
         * action0 sorts before action_bar because the digit '0' (48) is below '_' (95); with that
         * order action0 takes index 6, directly after SYM, and action_bar takes index 7.
         */
        public static final int action0 = 0x7f090006;
        public static final int action_bar = 0x7f090007;
        public static final int action_bar_activity_content = 0x7f090008;
        public static final int action_bar_container = 0x7f090009;
        public static final int action_bar_root = 0x7f09000a;
        public static final int action_bar_spinner = 0x7f09000b;
        public static final int action_bar_subtitle = 0x7f09000c;
        public static final int action_bar_title = 0x7f09000d;
        public static final int action_container = 0x7f09000e;
        public static final int action_context_bar = 0x7f09000f;
        public static final int action_divider = 0x7f090010;
        public static final int action_home = 0x7f090011;
        public static final int action_image = 0x7f090012;
        public static final int action_menu_divider = 0x7f090013;
        public static final int action_menu_presenter = 0x7f090014;
        public static final int action_mode_bar = 0x7f090015;
        public static final int action_mode_bar_stub = 0x7f090016;
        public static final int action_mode_close_button = 0x7f090017;
        public static final int action_text = 0x7f090018;
        /**
         * actions comes after action_text and every other action_ name because '_' (95) is below
         * 's' (115), which gives it 0x7f090019, index 25, right after action_text at index 24.
         */
        public static final int actions = 0x7f090019;
        public static final int activity_chooser_view_content = 0x7f09001a;
        public static final int ad = 0x7f09001b;
        /**
         * A name always precedes longer names that begin with it, so add (index 28, 0x1c) comes
         * before the four add_text names at 0x1d to 0x20. Keeping the sequence sorted and gap-free
         * while inserting any name here would raise every later value by one.
         */
        public static final int add = 0x7f09001c;
        public static final int add_text_color_picker_recycler_view = 0x7f09001d;
        public static final int add_text_color_picker_relative_layout = 0x7f09001e;
        public static final int add_text_done_tv = 0x7f09001f;
        public static final int add_text_edit_text = 0x7f090020;
        public static final int adjust_height = 0x7f090021;
        public static final int adjust_width = 0x7f090022;
        public static final int adjustment_guidline = 0x7f090023;
        public static final int alertTitle = 0x7f090024;
        public static final int all = 0x7f090025;
        public static final int always = 0x7f090026;
        public static final int appinstall_app_icon = 0x7f090027;
        public static final int appinstall_body = 0x7f090028;
        public static final int appinstall_call_to_action = 0x7f090029;
        public static final int appinstall_headline = 0x7f09002a;
        public static final int appinstall_image = 0x7f09002b;
        public static final int appinstall_media = 0x7f09002c;
        public static final int appinstall_stars = 0x7f09002d;
        public static final int async = 0x7f09002e;
        public static final int auto = 0x7f09002f;
        public static final int background_changer = 0x7f090030;
        public static final int background_eraser = 0x7f090031;
        public static final int background_guidline = 0x7f090032;
        public static final int background_photo_editor = 0x7f090033;
        public static final int banner_blender = 0x7f090034;
        public static final int banner_crop = 0x7f090035;
        public static final int banner_editor = 0x7f090036;
        public static final int banner_gallery = 0x7f090037;
        public static final int banner_home = 0x7f090038;
        public static final int banner_preview = 0x7f090039;
        public static final int barrier = 0x7f09003a;
        public static final int beginning = 0x7f09003b;
        public static final int bg_changer_iv_drawer = 0x7f09003c;
        public static final int blend_container = 0x7f09003d;
        public static final int blender_banner = 0x7f09003e;
        public static final int blender_btns = 0x7f09003f;
        public static final int blocking = 0x7f090040;
        public static final int bottom = 0x7f090041;
        public static final int bottom_guidline = 0x7f090042;
        public static final int btn_adjustment_blender = 0x7f090043;
        public static final int btn_background_blender = 0x7f090044;
        public static final int btn_brush_offset = 0x7f090045;
        public static final int btn_brush_size = 0x7f090046;
        public static final int btn_change_bg = 0x7f090047;
        public static final int btn_change_image = 0x7f090048;
        public static final int btn_container = 0x7f090049;
        public static final int btn_container_crop_crop = 0x7f09004a;
        public static final int btn_crop = 0x7f09004b;
        public static final int btn_crop_bm = 0x7f09004c;
        public static final int btn_crop_container_editor = 0x7f09004d;
        public static final int btn_crop_evsano = 0x7f09004e;
        public static final int btn_crop_selection = 0x7f09004f;
        public static final int btn_delete = 0x7f090050;
        public static final int btn_emojis = 0x7f090051;
        public static final int btn_emojis_icon = 0x7f090052;
        public static final int btn_emojis_underline = 0x7f090053;
        public static final int btn_eraser_blender = 0x7f090054;
        public static final int btn_filters = 0x7f090055;
        public static final int btn_filters_icon = 0x7f090056;
        public static final int btn_filters_underline = 0x7f090057;
        public static final int btn_frames = 0x7f090058;
        public static final int btn_frames_icon = 0x7f090059;
        public static final int btn_frames_underline = 0x7f09005a;
        public static final int btn_guidline = 0x7f09005b;
        /**
         * A value's index is the value minus 0x7f090000: btn_save is 0x7f09005c, so it is entry
         * 0x5c = 92 when ALT counts as 0, which matches the 92 names declared above it in this
         * class.
         */
        public static final int btn_save = 0x7f09005c;
        public static final int btn_share = 0x7f09005d;
        public static final int btn_skip = 0x7f09005e;
        public static final int btn_stickers = 0x7f09005f;
        public static final int btn_stickers_icon = 0x7f090060;
        public static final int btn_stickers_underline = 0x7f090061;
        public static final int btn_text = 0x7f090062;
        public static final int btn_text_icon = 0x7f090063;
        public static final int btn_text_underline = 0x7f090064;
        public static final int buttonPanel = 0x7f090065;
        public static final int button_crop = 0x7f090066;
        public static final int button_random_image = 0x7f090067;
        public static final int cancel_action = 0x7f090068;
        public static final int cancle_ad_dialog = 0x7f090069;
        public static final int canvas_container = 0x7f09006a;
        public static final int canvas_container_editor = 0x7f09006b;
        public static final int card_camera = 0x7f09006c;
        public static final int card_gallery = 0x7f09006d;
        public static final int center = 0x7f09006e;
        public static final int center_horizontal = 0x7f09006f;
        public static final int center_vertical = 0x7f090070;
        public static final int chains = 0x7f090071;
        public static final int checkbox = 0x7f090072;
        public static final int checkbox_freestyle_crop = 0x7f090073;
        public static final int checkbox_hide_bottom_controls = 0x7f090074;
        public static final int checkbox_max_size = 0x7f090075;
        public static final int chronometer = 0x7f090076;
        public static final int clip_horizontal = 0x7f090077;
        public static final int clip_vertical = 0x7f090078;
        public static final int collapseActionView = 0x7f090079;
        public static final int color = 0x7f09007a;
        public static final int color_picker_view = 0x7f09007b;
        public static final int container = 0x7f09007c;
        public static final int content = 0x7f09007d;
        public static final int contentPanel = 0x7f09007e;
        public static final int coordinator = 0x7f09007f;
        public static final int crop_banner = 0x7f090080;
        public static final int crop_container = 0x7f090081;
        public static final int crop_container_photoeditor = 0x7f090082;
        public static final int custom = 0x7f090083;
        public static final int customPanel = 0x7f090084;
        public static final int custom_view_freehand_crop = 0x7f090085;
        public static final int dark = 0x7f090086;
        public static final int decor_content_parent = 0x7f090087;
        public static final int default_activity_button = 0x7f090088;
        public static final int delete_guidline = 0x7f090089;
        public static final int design_bottom_sheet = 0x7f09008a;
        public static final int design_menu_item_action_area = 0x7f09008b;
        public static final int design_menu_item_action_area_stub = 0x7f09008c;
        public static final int design_menu_item_text = 0x7f09008d;
        public static final int design_navigation_view = 0x7f09008e;
        public static final int dialog_no = 0x7f09008f;
        public static final int dialog_yes = 0x7f090090;
        public static final int dimensions = 0x7f090091;
        public static final int direct = 0x7f090092;
        public static final int disableHome = 0x7f090093;
        public static final int drawer_layout_home = 0x7f090094;
        public static final int drop = 0x7f090095;
        public static final int edit_query = 0x7f090096;
        public static final int edit_text_max_height = 0x7f090097;
        public static final int edit_text_max_width = 0x7f090098;
        public static final int edit_text_ratio_x = 0x7f090099;
        public static final int edit_text_ratio_y = 0x7f09009a;
        public static final int editor_btns = 0x7f09009b;
        public static final int editor_container = 0x7f09009c;
        public static final int end = 0x7f09009d;
        public static final int end_padder = 0x7f09009e;
        public static final int enterAlways = 0x7f09009f;
        public static final int enterAlwaysCollapsed = 0x7f0900a0;
        public static final int eraser_container = 0x7f0900a1;
        public static final int eraser_guidline = 0x7f0900a2;
        public static final int exitUntilCollapsed = 0x7f0900a3;
        /**
         * The 21 exo_ names fill the unbroken run 0x7f0900a4 to 0x7f0900b8 only because their
         * shared prefix keeps them adjacent in name order. exitUntilCollapsed, just before them,
         * ends at 0x7f0900a3 because 'i' sorts below 'o', and expand_activities_button picks up at
         * 0x7f0900b9.
         */
        public static final int exo_artwork = 0x7f0900a4;
        public static final int exo_buffering = 0x7f0900a5;
        public static final int exo_content_frame = 0x7f0900a6;
        public static final int exo_controller = 0x7f0900a7;
        public static final int exo_controller_placeholder = 0x7f0900a8;
        public static final int exo_duration = 0x7f0900a9;
        public static final int exo_error_message = 0x7f0900aa;
        public static final int exo_ffwd = 0x7f0900ab;
        public static final int exo_next = 0x7f0900ac;
        public static final int exo_overlay = 0x7f0900ad;
        public static final int exo_pause = 0x7f0900ae;
        public static final int exo_play = 0x7f0900af;
        public static final int exo_position = 0x7f0900b0;
        public static final int exo_prev = 0x7f0900b1;
        public static final int exo_progress = 0x7f0900b2;
        public static final int exo_repeat_toggle = 0x7f0900b3;
        public static final int exo_rew = 0x7f0900b4;
        public static final int exo_shuffle = 0x7f0900b5;
        public static final int exo_shutter = 0x7f0900b6;
        public static final int exo_subtitles = 0x7f0900b7;
        public static final int exo_track_selection_view = 0x7f0900b8;
        public static final int expand_activities_button = 0x7f0900b9;
        public static final int expanded_menu = 0x7f0900ba;
        public static final int fill = 0x7f0900bb;
        public static final int fill_horizontal = 0x7f0900bc;
        public static final int fill_vertical = 0x7f0900bd;
        public static final int filled = 0x7f0900be;
        public static final int fit = 0x7f0900bf;
        public static final int fixed = 0x7f0900c0;
        public static final int fixed_height = 0x7f0900c1;
        public static final int fixed_width = 0x7f0900c2;
        public static final int forever = 0x7f0900c3;
        public static final int fragment_container = 0x7f0900c4;
        public static final int frmBorder = 0x7f0900c5;
        public static final int ghost_view = 0x7f0900c6;
        public static final int glide_custom_view_target_tag = 0x7f0900c7;
        public static final int gone = 0x7f0900c8;
        public static final int group_divider = 0x7f0900c9;
        public static final int groups = 0x7f0900ca;
        public static final int guideline = 0x7f0900cb;
        public static final int help_icon = 0x7f0900cc;
        public static final int home = 0x7f0900cd;
        public static final int homeAsUp = 0x7f0900ce;
        public static final int horizontal = 0x7f0900cf;
        public static final int icon = 0x7f0900d0;
        public static final int icon_group = 0x7f0900d1;
        public static final int icon_only = 0x7f0900d2;
        public static final int ifRoom = 0x7f0900d3;
        public static final int image = 0x7f0900d4;
        /**
         * imageSlider and imageView come before image_container because uppercase 'S' (83) and 'V'
         * (86) are below '_' (95). The order uses character codes only and ignores how the names
         * read, which places image_container at 0x7f0900d7.
         */
        public static final int imageSlider = 0x7f0900d5;
        public static final int imageView = 0x7f0900d6;
        public static final int image_container = 0x7f0900d7;
        public static final int image_picker_top_guidline = 0x7f0900d8;
        public static final int imgFilterView = 0x7f0900d9;
        public static final int imgPhotoEditorClose = 0x7f0900da;
        public static final int imgPhotoEditorImage = 0x7f0900db;
        public static final int imgSticker = 0x7f0900dc;
        public static final int imgToolIcon = 0x7f0900dd;
        public static final int info = 0x7f0900de;
        public static final int invisible = 0x7f0900df;
        public static final int italic = 0x7f0900e0;
        public static final int item_touch_helper_previous_elevation = 0x7f0900e1;
        public static final int iv_adjustment = 0x7f0900e2;
        public static final int iv_auto_image_slider = 0x7f0900e3;
        public static final int iv_back_arrow_image_picker = 0x7f0900e4;
        public static final int iv_back_blender = 0x7f0900e5;
        public static final int iv_back_crop = 0x7f0900e6;
        public static final int iv_back_editor = 0x7f0900e7;
        public static final int iv_back_p_editor = 0x7f0900e8;
        public static final int iv_back_preview = 0x7f0900e9;
        public static final int iv_background = 0x7f0900ea;
        public static final int iv_background_changer = 0x7f0900eb;
        public static final int iv_background_eraser = 0x7f0900ec;
        public static final int iv_background_icon = 0x7f0900ed;
        public static final int iv_background_image = 0x7f0900ee;
        public static final int iv_background_photo_editor = 0x7f0900ef;
        public static final int iv_background_photoeditor = 0x7f0900f0;
        public static final int iv_camera = 0x7f0900f1;
        /**
         * iv_crop is 0x7f0900f2, index 242. Because a name sorts before its own extensions,
         * iv_crop_photoblend and iv_crop_photoeditor follow at 243 and 244, ahead of iv_delete at
         * 245.
         */
        public static final int iv_crop = 0x7f0900f2;
        public static final int iv_crop_photoblend = 0x7f0900f3;
        public static final int iv_crop_photoeditor = 0x7f0900f4;
        public static final int iv_delete = 0x7f0900f5;
        public static final int iv_eraser_icon = 0x7f0900f6;
        public static final int iv_example_image = 0x7f0900f7;
        public static final int iv_for_height_width = 0x7f0900f8;
        public static final int iv_foreground = 0x7f0900f9;
        public static final int iv_frame = 0x7f0900fa;
        public static final int iv_gallery = 0x7f0900fb;
        public static final int iv_gallery_image = 0x7f0900fc;
        public static final int iv_header = 0x7f0900fd;
        public static final int iv_help = 0x7f0900fe;
        public static final int iv_mycanvasview = 0x7f0900ff;
        public static final int iv_record_not_found = 0x7f090100;
        public static final int iv_redo = 0x7f090101;
        public static final int iv_redo_p_editor = 0x7f090102;
        public static final int iv_resultant = 0x7f090103;
        public static final int iv_save_done = 0x7f090104;
        public static final int iv_save_done_preview = 0x7f090105;
        public static final int iv_selected_img = 0x7f090106;
        public static final int iv_share = 0x7f090107;
        public static final int iv_top_left_icon = 0x7f090108;
        public static final int iv_undo = 0x7f090109;
        public static final int iv_undo_p_editor = 0x7f09010a;
        public static final int labeled = 0x7f09010b;
        public static final int largeLabel = 0x7f09010c;
        public static final int left = 0x7f09010d;
        public static final int left_guidline = 0x7f09010e;
        public static final int light = 0x7f09010f;
        /**
         * Values count only the names that are present: line1 is 0x7f090110 and line3 follows at
         * 0x7f090111 with no slot between them, so a numeric suffix in a name says nothing about
         * its value.
         */
        public static final int line1 = 0x7f090110;
        public static final int line3 = 0x7f090111;
        public static final int lineView = 0x7f090112;
        public static final int listMode = 0x7f090113;
        public static final int list_item = 0x7f090114;
        public static final int logo = 0x7f090115;
        /**
         * mTxtCurrentTool precedes all the m_toolbar names because 'T' (84) sorts below '_' (95).
         * The five m_toolbar names then take 0x7f090117 to 0x7f09011b, with the bare m_toolbar
         * first because it is a prefix of the others.
         */
        public static final int mTxtCurrentTool = 0x7f090116;
        public static final int m_toolbar = 0x7f090117;
        public static final int m_toolbar_blender = 0x7f090118;
        public static final int m_toolbar_editor = 0x7f090119;
        public static final int m_toolbar_gallery = 0x7f09011a;
        public static final int m_toolbar_preview = 0x7f09011b;
        public static final int main_btns = 0x7f09011c;
        public static final int masked = 0x7f09011d;
        public static final int media_actions = 0x7f09011e;
        public static final int menu_download = 0x7f09011f;
        public static final int message = 0x7f090120;
        public static final int middle = 0x7f090121;
        public static final int mini = 0x7f090122;
        public static final int mtrl_child_content_container = 0x7f090123;
        public static final int mtrl_internal_children_alpha_tag = 0x7f090124;
        public static final int multiply = 0x7f090125;
        public static final int my_canvas_view_crop = 0x7f090126;
        public static final int native_ad_exit = 0x7f090127;
        public static final int native_ad_image_selection = 0x7f090128;
        public static final int native_cta = 0x7f090129;
        public static final int native_icon_image = 0x7f09012a;
        public static final int native_main = 0x7f09012b;
        public static final int native_main_image = 0x7f09012c;
        public static final int native_outer_view = 0x7f09012d;
        public static final int native_privacy_information_icon_image = 0x7f09012e;
        public static final int native_text = 0x7f09012f;
        public static final int native_title = 0x7f090130;
        public static final int nav_more_app = 0x7f090131;
        public static final int nav_privacy_policy = 0x7f090132;
        public static final int nav_rateus = 0x7f090133;
        public static final int nav_share = 0x7f090134;
        public static final int nav_view_home = 0x7f090135;
        public static final int navigation_header_container = 0x7f090136;
        public static final int never = 0x7f090137;
        public static final int none = 0x7f090138;
        public static final int normal = 0x7f090139;
        public static final int notification_background = 0x7f09013a;
        public static final int notification_main_column = 0x7f09013b;
        public static final int notification_main_column_container = 0x7f09013c;
        public static final int off = 0x7f09013d;
        public static final int on = 0x7f09013e;
        public static final int one = 0x7f09013f;
        public static final int outline = 0x7f090140;
        public static final int packed = 0x7f090141;
        public static final int pager_indicator = 0x7f090142;
        public static final int parallax = 0x7f090143;
        public static final int parent = 0x7f090144;
        public static final int parentAdView = 0x7f090145;
        public static final int parentPanel = 0x7f090146;
        public static final int parent_matrix = 0x7f090147;
        public static final int pb_saving_progress = 0x7f090148;
        public static final int pb_saving_progress_preview = 0x7f090149;
        public static final int percent = 0x7f09014a;
        public static final int photoEditorView = 0x7f09014b;
        public static final int pin = 0x7f09014c;
        public static final int preview_banner = 0x7f09014d;
        public static final int progress_circular = 0x7f09014e;
        public static final int progress_horizontal = 0x7f09014f;
        public static final int radio = 0x7f090150;
        public static final int radio_dynamic = 0x7f090151;
        public static final int radio_group_aspect_ratio = 0x7f090152;
        public static final int radio_group_compression_settings = 0x7f090153;
        public static final int radio_jpeg = 0x7f090154;
        public static final int radio_origin = 0x7f090155;
        public static final int radio_png = 0x7f090156;
        public static final int radio_square = 0x7f090157;
        public static final int right = 0x7f090158;
        public static final int right_guidline = 0x7f090159;
        public static final int right_icon = 0x7f09015a;
        public static final int right_side = 0x7f09015b;
        /**
         * The rv names run rvConstraintTools, rvEmoji, rvFilterView, rv_assets, rv_backgrounds,
         * rv_gallery_image and then rvframeView: uppercase letters first, then '_', then lowercase
         * 'f'. This is why rvframeView, at 0x7f090162, follows rv_gallery_image at 0x7f090161
         * rather than sitting next to rvFilterView.
         */
        public static final int rvConstraintTools = 0x7f09015c;
        public static final int rvEmoji = 0x7f09015d;
        public static final int rvFilterView = 0x7f09015e;
        public static final int rv_assets = 0x7f09015f;
        public static final int rv_backgrounds = 0x7f090160;
        public static final int rv_gallery_image = 0x7f090161;
        public static final int rvframeView = 0x7f090162;
        public static final int save_icon = 0x7f090163;
        public static final int save_image_matrix = 0x7f090164;
        public static final int save_non_transition_alpha = 0x7f090165;
        public static final int save_scale_type = 0x7f090166;
        public static final int sb_blend_rotate = 0x7f090167;
        public static final int sb_blend_zoom = 0x7f090168;
        public static final int sb_container = 0x7f090169;
        public static final int sb_container_crop = 0x7f09016a;
        public static final int sb_drop_shadow = 0x7f09016b;
        public static final int sb_editor_container = 0x7f09016c;
        public static final int sb_editor_rotate = 0x7f09016d;
        public static final int sb_editor_zoom = 0x7f09016e;
        public static final int sb_opacity = 0x7f09016f;
        public static final int sb_stroke = 0x7f090170;
        public static final int scale = 0x7f090171;
        public static final int scale_down = 0x7f090172;
        public static final int screen = 0x7f090173;
        public static final int scroll = 0x7f090174;
        public static final int scrollIndicatorDown = 0x7f090175;
        public static final int scrollIndicatorUp = 0x7f090176;
        public static final int scrollView = 0x7f090177;
        public static final int scrollable = 0x7f090178;
        public static final int search_badge = 0x7f090179;
        public static final int search_bar = 0x7f09017a;
        public static final int search_button = 0x7f09017b;
        public static final int search_close_btn = 0x7f09017c;
        public static final int search_edit_frame = 0x7f09017d;
        public static final int search_go_btn = 0x7f09017e;
        public static final int search_mag_icon = 0x7f09017f;
        public static final int search_plate = 0x7f090180;
        public static final int search_src_text = 0x7f090181;
        public static final int search_voice_btn = 0x7f090182;
        public static final int seekbar_quality = 0x7f090183;
        public static final int select_dialog_listview = 0x7f090184;
        public static final int selected = 0x7f090185;
        public static final int settings = 0x7f090186;
        public static final int shortcut = 0x7f090187;
        public static final int showCustom = 0x7f090188;
        public static final int showHome = 0x7f090189;
        public static final int showTitle = 0x7f09018a;
        public static final int slide = 0x7f09018b;
        public static final int slider_guidline = 0x7f09018c;
        public static final int smallLabel = 0x7f09018d;
        public static final int snackbar_action = 0x7f09018e;
        public static final int snackbar_text = 0x7f09018f;
        public static final int snap = 0x7f090190;
        public static final int snapMargins = 0x7f090191;
        public static final int spacer = 0x7f090192;
        public static final int split_action_bar = 0x7f090193;
        public static final int sponsored_text = 0x7f090194;
        public static final int spread = 0x7f090195;
        public static final int spread_inside = 0x7f090196;
        public static final int src_atop = 0x7f090197;
        public static final int src_in = 0x7f090198;
        public static final int src_over = 0x7f090199;
        public static final int standard = 0x7f09019a;
        public static final int start = 0x7f09019b;
        public static final int status_bar_latest_event_content = 0x7f09019c;
        public static final int stretch = 0x7f09019d;
        public static final int submenuarrow = 0x7f09019e;
        public static final int submit_area = 0x7f09019f;
        public static final int surface_view = 0x7f0901a0;
        public static final int swap = 0x7f0901a1;
        public static final int tabMode = 0x7f0901a2;
        public static final int tab_layout = 0x7f0901a3;
        public static final int tag_transition_group = 0x7f0901a4;
        public static final int tag_unhandled_key_event_manager = 0x7f0901a5;
        public static final int tag_unhandled_key_listeners = 0x7f0901a6;
        public static final int test_btn = 0x7f0901a7;
        /**
         * text (0x7f0901a8) is followed by text2, textSpacerNoButtons, textSpacerNoTitle,
         * textStart, text_input_password_toggle and text_view_quality, and only then by
         * textinput_counter. The order follows the character codes '2' < 'S' < '_' < 'i', and
         * within the textSp and textSt names 'p' sorts before 't'.
         */
        public static final int text = 0x7f0901a8;
        public static final int text2 = 0x7f0901a9;
        public static final int textSpacerNoButtons = 0x7f0901aa;
        public static final int textSpacerNoTitle = 0x7f0901ab;
        public static final int textStart = 0x7f0901ac;
        public static final int text_input_password_toggle = 0x7f0901ad;
        public static final int text_view_quality = 0x7f0901ae;
        public static final int textinput_counter = 0x7f0901af;
        public static final int textinput_error = 0x7f0901b0;
        public static final int textinput_helper_text = 0x7f0901b1;
        public static final int texture_view = 0x7f0901b2;
        public static final int thinWorm = 0x7f0901b3;
        public static final int time = 0x7f0901b4;
        public static final int title = 0x7f0901b5;
        public static final int titleDividerNoCustom = 0x7f0901b6;
        public static final int title_template = 0x7f0901b7;
        public static final int toolbar = 0x7f0901b8;
        public static final int toolbar_title = 0x7f0901b9;
        public static final int top = 0x7f0901ba;
        public static final int topPanel = 0x7f0901bb;
        public static final int top_guidline = 0x7f0901bc;
        public static final int touch_outside = 0x7f0901bd;
        public static final int transition_current_scene = 0x7f0901be;
        public static final int transition_layout_save = 0x7f0901bf;
        public static final int transition_position = 0x7f0901c0;
        public static final int transition_scene_layoutid_cache = 0x7f0901c1;
        public static final int transition_transform = 0x7f0901c2;
        public static final int tvPhotoEditorText = 0x7f0901c3;
        public static final int tv_activity_name_blender = 0x7f0901c4;
        public static final int tv_activity_name_crop = 0x7f0901c5;
        public static final int tv_activity_name_editor = 0x7f0901c6;
        public static final int tv_activity_name_p_editor = 0x7f0901c7;
        public static final int tv_adjustment = 0x7f0901c8;
        public static final int tv_auto_image_slider = 0x7f0901c9;
        public static final int tv_background = 0x7f0901ca;
        public static final int tv_crop = 0x7f0901cb;
        public static final int tv_emoji = 0x7f0901cc;
        public static final int tv_eraser = 0x7f0901cd;
        public static final int tv_filter = 0x7f0901ce;
        public static final int tv_header = 0x7f0901cf;
        public static final int tv_info = 0x7f0901d0;
        public static final int tv_info_editor = 0x7f0901d1;
        public static final int tv_next_p_editor = 0x7f0901d2;
        public static final int tv_record_not_found = 0x7f0901d3;
        public static final int tv_save = 0x7f0901d4;
        public static final int tv_save_blender = 0x7f0901d5;
        public static final int tv_save_editor = 0x7f0901d6;
        public static final int tv_stickers = 0x7f0901d7;
        public static final int tv_text = 0x7f0901d8;
        public static final int tv_toolbar_name = 0x7f0901d9;
        public static final int txtClose = 0x7f0901da;
        public static final int txtDone = 0x7f0901db;
        public static final int txtEmoji = 0x7f0901dc;
        public static final int txtFilterName = 0x7f0901dd;
        public static final int txtTool = 0x7f0901de;
        public static final int ucrop = 0x7f0901df;
        public static final int uniform = 0x7f0901e0;
        public static final int unlabeled = 0x7f0901e1;
        public static final int up = 0x7f0901e2;
        public static final int useLogo = 0x7f0901e3;
        public static final int vertical = 0x7f0901e4;
        public static final int view_offset_helper = 0x7f0901e5;
        public static final int visible = 0x7f0901e6;
        public static final int vp_fragment = 0x7f0901e7;
        public static final int vp_slider_layout = 0x7f0901e8;
        public static final int wide = 0x7f0901e9;
        public static final int withText = 0x7f0901ea;
        public static final int worm = 0x7f0901eb;
        public static final int wrap = 0x7f0901ec;
        public static final int wrap_content = 0x7f0901ed;
        public static final int wrapper_settings = 0x7f0901ee;
        /**
         * zoom closes the table at 0x7f0901ef, index 495, so the class holds 496 constants. The
         * largest value is still far below Integer.MAX_VALUE (0x7fffffff), so every constant is a
         * positive int, and comparing or subtracting these values needs no unsigned handling.
         */
        public static final int zoom = 0x7f0901ef;
    }
}
