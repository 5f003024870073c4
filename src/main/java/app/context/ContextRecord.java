/*
 * Passes the backend name and priority straight to a datatransport TransportContext.Builder.
 * Extras wait in a public field until build.
 */
package app.context;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

public final class ContextRecord {
    public static final class Builder {
        private final TransportContext.Builder builder = TransportContext.builder();
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            builder.setBackendName(backendName);
            return this;
        }

        public Builder setPriority(Priority priority) {
            builder.setPriority(priority);
            return this;
        }

        public TransportContext build() {
            // Extras are applied only at build, so a value assigned after the setters still
            // counts.
            return builder.setExtras(extras).build();
        }
    }
}
