package calmeza.com.gameextensions;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131427381;

        private string() {
        }
    }
}
