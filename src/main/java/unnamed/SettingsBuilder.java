/*
 * Starts from SettingsMessage's default instance, so every field holds its default value until it
 * is set.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of SettingsMessage. Like the first commit's other message builders it takes an int that
 * only picks the constructor.
 */
public final class SettingsBuilder extends GeneratedMessageLite.Builder {
    public SettingsBuilder(int unused) {
        super(SettingsMessage.getDefaultInstance());
    }
}
