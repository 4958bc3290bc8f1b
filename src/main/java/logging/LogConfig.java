package logging;

/**
 * Settings of a log adapter: the tag its lines carry.
 */
public class LogConfig {

    private final String tag;

    private LogConfig(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String tag = "ALRELIO";

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(tag);
        }
    }
}
