package com.taltaza.doto.widget.photos;

/**
 * 图片选择器的常量: 模式, 默认值和Intent的extra名称
 */
public class PhotoPickerConfig {
    /**
     * 单选: 点一张图片就返回
     */
    public static final int MODE_DEFAULT = 0;
    /**
     * 多选: 最多选maxCount张, 点完成返回
     */
    public static final int MULTI_SELECT = 1;

    /**
     * The tests assert 10607 directly, so changing this value means changing them too.
     */
    public static final int REQUEST_CODE = 10607;

    public static final int DEFAULT_COLUMN_COUNT = 3;
    public static final int DEFAULT_MAX_COUNT = 9;
    /**
     * Undecodable images are left out by default, since the editor decodes every picked image.
     */
    public static final boolean DEFAULT_CHECK_IMAGE = true;
    public static final boolean DEFAULT_SHOW_GIF = false;

    /**
     * The picker reads these names from its intent. The tests spell the result key as a literal,
     * so renaming EXTRA_RESULT breaks them.
     */
    public static final String EXTRA_MODE = "extra_mode";
    public static final String EXTRA_MAX_COUNT = "extra_max_count";
    public static final String EXTRA_COLUMN_COUNT = "extra_column_count";
    public static final String EXTRA_THEME_COLOR = "extra_theme_color";
    public static final String EXTRA_ERROR_IMAGE = "extra_error_image";
    public static final String EXTRA_CHECK_IMAGE = "extra_check_image";
    public static final String EXTRA_SHOW_GIF = "extra_show_gif";
    /**
     * 选中图片的路径 (ArrayList<String>), 随RESULT_OK返回
     */
    public static final String EXTRA_RESULT = "extra_string_array_list";
}
