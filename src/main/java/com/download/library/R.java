package com.download.library;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int download_click_open;
        public static final int download_coming_soon_download;
        public static final int download_current_downloaded_length;
        public static final int download_current_downloading_progress;
        public static final int download_download_fail = 2131886168;
        public static final int download_file_download;
        public static final int download_paused;
        public static final int download_tips = 2131886171;
        public static final int download_trickter;

        static {
            download_click_open = 2131886164;
            download_coming_soon_download = 2131886165;
            download_current_downloaded_length = 2131886166;
            download_current_downloading_progress = 2131886167;
            download_file_download = 2131886169;
            download_paused = 2131886170;
            download_trickter = 2131886172;
        }

        private string() {
        }
    }

    public static final class xml {
        public static final int download_files_public = 2132082690;

        private xml() {
        }
    }
}
