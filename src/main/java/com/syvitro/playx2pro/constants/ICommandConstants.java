package com.syvitro.playx2pro.constants;

public interface ICommandConstants {

    /**
     * Codes here are not unique across groups: 1, 2, 3, 11, 21, 22, 23 and 112 each appear more
     * than once. A handler must already know which group a message belongs to before matching the
     * number.
     */
    int COMMAND_REFRESH_YOUTUBE_OFFLINE = 40;
    int COMMAND_INFORMATION_VERSION_BOX = 45;
    int COMMAND_ON_OFF_SCREEN = 989;
    int COMMAND_DURATION_MEDIA = 50;
    int ACTION_DELETEL_FILE = 1;//xóa file sau khi tải xong
    int COMMAND_SYNC_DATA = 1;//đồng bộ dữ liệu nhận về từ mobile
    int COMMAND_CHECK_SYNCHONIZE_DB = 2;//Kiểm tra xem database có đang đồng bộ hay không

    int COMMAND_SELECT_SONG = 3;//gửi yêu cầu chọn bài hát xuống từ mobile.
    int COMMAND_INSERT_SONG = 4;
    int COMMAND_DOWNLOAD_SONG = 5;
    int COMMAND_STATE_SELECTED_SONG = 6;
    int COMMAND_DELETE_SONG = 7;//xóa 1 bài hát vừa tải về
    int COMMAND_DELETE_ALL_SONG = 8;//xóa tất cả cá bài hát vừa tải về
    int COMMAND_VOLUME_UP = 9;
    int COMMAND_VOLUME_DOWN = 10;
    int COMMAND_KTV_ASSISTANT = 11;//kiểm tra kết nối xem có bị hỏng kết nối với ktv assistant hay không
    int COMMAND_KTV_ASSISTANT_LIST_MAC_CONNECT = 23;//tạo màn hình để biết mac đang kết nối để máy trợ lý xem thông tin
    int COMMAND_KTV_ASSISTANT_REMOVE_PAIR = 21;//ngắt kết nối với 1 máy trợ lý
    int COMMAND_KTV_ASSISTANT_REMOVE_ALL_PAIR = 22;//ngắt kết nối của tất cả máy trợ lý
    int COMMAND_KTV_ASSISTANT_VOICE = 16;//command kiểm tra state của hotVoice
    int COMMAND_KTV_IMPORT_SONG = 12;//hiển thị màn hình nhập bài hát từ usb xuống để thêm bài hát vào danh sách chờ

    /**
     * These data-sync codes reuse 1, 2 and 3, so they only make sense inside a KTV data exchange.
     */
    int COMMAND_KTV_CHECK_DATA = 1;
    int COMMAND_KTV_CONFIRM_DATA = 2;
    int COMMAND_KTV_UPDATE_DATA = 3;
    int COMMAND_KTV_REFRESH_DATA = 14;
    int COMMAND_KTV_SEARCH_L4 = 13;

    int COMMAND_KTV_ADD = 198;
    int COMMAND_KTV_REMOVE = 199;
    int COMMAND_KTV_SETTING = 99;
    /**
     * Setting subcommands use small numbers that overlap other codes, so read them only after
     * COMMAND_KTV_SETTING (99) has been matched.
     */
    int COMMAND_KTV_SETTING_CHANGE_BOX_NAME = 1;//đổi tên box
    int COMMAND_KTV_SETTING_SCORE_MODE = 2;
    int COMMAND_KTV_SETTING_AUTO_NEXT = 3;
    int COMMAND_KTV_SETTING_INFORMATION = 4;
    int COMMAND_KTV_SETTING_INFORMATION_VERSION_BOX = 44;
    int COMMAND_KTV_SETTING_WARRANTY = 5;
    int COMMAND_KTV_SETTING_CAPACITY = 6;
    int COMMAND_KTV_SETTING_CHANGE_PASS_HOTSPOT = 7;
    int COMMAND_KTV_SETTING_NAS = 8;
    int COMMAND_KTV_SETTING_DELETE = 10;
    int COMMAND_KTV_SETTING_CHECK_KTV = 9;

    int COMMAND_KTV_SETTING_SCORE_MODE_YOUTUBE = 20;
    int COMMAND_KTV_SEARCH_SOUNDCLOUND = 18;


    int COMMAND_KTV_SEARCH_L4_SERVER = 15;


    int COMMAND_KTV_SEARCH_YOUTUBE = 17;

    int COMMAND_LOAD_PATH_USB = 19;// Gõ vào số 1 để đọc ổ đĩa sẽ trả về danh sách tất cả các thư mục trong ổ đĩa
    int COMMAND_YOUTUBE_PLAYER = 24;//khởi động trình phát youtube android
    int COMMAND_BACK_FILE = 25;
    int COMMAND_INSERT_SONG_FROM_USB = 28;
    int COMMAND_SELECT_SONG_FROM_USB = 29;
    int COMMAND_BOX_ERROR = 60;
    int COMMAND_KTV = 30;//tắt mở ứng dụng ktv
    int COMMAND_CHECK_DOWNLOAD_APK = 31;//kiểm tra apk update đã tải về hay chưa

    int COMMAND_STOP_ANIMATION = 309;
    int COMMAND_UPDATE_APPS = 97;
    int COMMAND_UPDATE_YOUTUBE_NAS = 100;
    int COMMAND_UPDATE_SOUNDCLOUD_NAS = 101;
    int COMMAND_CHECK_SYNCHONIZE_ZIP_DB = 98;
    int COMMAND_UPDATE_APPS_YOUTUBE = 197;//khi có bản update mới xuống sẽ lưu lại ở đây


    int COMMAND_UPDATE_YOUTUBE_NANO = 201;//khi có bản update mới xuống sẽ lưu lại ở đây


    int COMMAND_MORE_YT_OFFLINE = 192;//hiển thị dialog liệt kê phí lưu youtube để lựa chọn chất lượng
    int COMMAND_YOUTUBE_QUALITY = 190;//định dạng chất lượng của youtube
    int COMMAND_YOUTUBE_AP_AUTO = 191;
    //Phan nay cua Token
    int COMMAND_AUTH = 102;
    int COMMAND_AUTH_SUCCESS = 103;
    int COMMAND_AUTH_FAILED = 104;
    int COMMAND_AUTH_REQUIRED = 106;
    /**
     * 112 is also COMMAND_DPAD_LEFT_TRACK, so a QR token request and a left press share one
     * number; keep them on separate channels.
     */
    int COMMAND_REQUEST_TOKEN_QR =112;
    int COMMAND_SYNC_SMX_DATA =107;//đồng bộ data từ smx
    int COMMAND_DISCONNECT = 108;//cắt kết nối
    int COMMAND_CONNECT_SERVER_BOX = 109;
    //KEY đọc lệnh điều khiển
    String KEY_SYREVIO_CONTROL = "KEY_SYREVIO_CONTROL";
    /**
     * This has the same value as COMMAND_KTV_ASSISTANT (11).
     */
    int COMMAND_CONNECT_BOX = 11;

    int COMMAND_TONE_UP = 110;
    int COMMAND_ESCAPE_TRACK = 111;
    int COMMAND_DPAD_LEFT_TRACK = 112;
    int COMMAND_DPAD_RIGHT_TRACK = 113;
    int COMMAND_DPAD_DOWN_TRACK = 114;
    int COMMAND_TONE_DOWN = 115;
    /**
     * Several track values (66, 82, 85–88) look like Android KeyEvent key codes; check this before
     * renumbering them.
     */
    int COMMAND_ENTER_TRACK = 66;
    int COMMAND_DPAD_UP_TRACK = 105;
    int COMMAND_MENU_TRACK = 82;
    int COMMAND_PLAY_STATE_TRACK = 85;
    int COMMAND_SWITCH_TRACK = 86;
    int COMMAND_NEXT_TRACK = 87;
    int COMMAND_REPLAY_TRACK = 88;
    int COMMAND_BANNED_SONGS = 89;
    int COMMAND_PLAY_GAME = 90;

    /**
     * TYPE_ON and TYPE_VIDEO_SYREVIO are both 1; which meaning applies depends on the field being
     * read.
     */
    int TYPE_OFF = -1;
    int TYPE_ON = 1;
    int TYPE_VIDEO_SYREVIO = 1;
    int TYPE_VIDEO_YOUTUBE = 2;
    int TYPE_VIDEO_SOUNDCLOUND = 3;
    int TYPE_VIDEO_AUDIO = 4;
    int COMMAND_INCREASING_PITCH = 214;
    int COMMAND_DECREASING_PITCH = 215;
    int COMMAND_ENABLE_MALL_MODE = 210;
    int COMMAND_HANSHAKE_BT = 212;
    int COMMAND_ENABLE_MUSIC_MODE = 211;
    int COMMAND_SEND_VOUCHER = 209;





    int START_SPEECH_TO_TEXT = 400;
    int STOP_SPEECH_TO_TEXT = 401;
    /**
     * Update states are not in step order: show = 2, download done = 3, GUI = 8 and new done = 9,
     * so do not compare them with < or >.
     */
    int UPDATE_APK_DOWNLOAD_DONE = 3;
    int UPDATE_APK_NEW_DONE = 9;
    int UPDATE_APK_SHOW_UPDATE = 2;
    int UPDATE_APK_IS_FALSE = 1;
    int UPDATE_APK_IS_TRUE = 0;
    int UPDATE_APK_IS_GUI = -3;
    int UPDATE_APK_ERROR = -1;//lỗi không xác định
    int UPDATE_IS_DOWNLOAD = 5;
    int UPDATE_IS_DOWNLOAD_DONE = 6;
    /**
     * ERROR_LOADING and UPDATE_APK_ERROR are both -1.
     */
    int ERROR_LOADING = -1;
    int ERROR_NO_DATA = -2;
    int ERROR_SELECTED = -3;
    int ERROR_LIMITED = -4;
    int ERROR_KTV = -5;

    int UPDATE_APK_GUI = 8;


}
