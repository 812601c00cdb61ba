/*
 * Writes and reads one tab's state in a fixed field order: version, data type, URL, title, buffer
 * length and bytes, original URL, parent id, native-page flag, progress and last shown time.
 * saveState and restoreState must change together. The string encoding is shared with
 * TabPersistence's list file, and getFileName and parseFileName map a tab id and list to a file
 * name and back.
 */
package unnamed;

import android.util.Pair;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The saved state of one tab (Tab.getTabState), written to its own file in the window's state
 * directory: "tab" + id, or "incognito_tab" + id for an incognito tab.
 */
public final class TabState {
    private static final String PREFIX = "tab";
    private static final String INCOGNITO_PREFIX = "incognito_tab";
    private static final int VERSION = 1;

    public TabStateData data;
    public String originalUrl;
    /**
     * -1 means no parent; URL-only restores also use -1.
     */
    public int parentId = -1;
    public boolean isNativePage;
    public int progress;
    public long lastShownTime = -1L;

    /** What the tab shows: its URL and title, and the pages of its web view group as bytes. */
    public static class TabStateData {
        public ByteBuffer buffer;
        public String url;
        public String title;
        /** 2: buffer holds the serialized page holders of the tab's web view group. */
        public int type;
    }

    /** Data whose pages are in buffer. */
    public static final class TabStateBuffer extends TabStateData {
        public TabStateBuffer(ByteBuffer buffer) {
            this.buffer = buffer;
        }
    }

    public static String getFileName(int tabId, boolean incognito) {
        return (incognito ? INCOGNITO_PREFIX : PREFIX) + tabId;
    }

    /** The tab id and incognito flag of a tab state file name, or null for any other file. */
    public static Pair<Integer, Boolean> parseFileName(String name) {
        // "incognito_tab12" gives (12, true) and "tab7" gives (7, false); "tab_state" fails to
        // parse "_state" and gives null.
        boolean incognito = name.startsWith(INCOGNITO_PREFIX);
        String prefix = incognito ? INCOGNITO_PREFIX : PREFIX;
        if (!name.startsWith(prefix)) return null;
        try {
            return Pair.create(Integer.parseInt(name.substring(prefix.length())), incognito);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void saveState(File file, TabState state) throws IOException {
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        try {
            out.writeInt(VERSION);
            TabStateData d = state.data;
            out.writeInt(d.type);
            writeString(out, d.url);
            writeString(out, d.title);
            ByteBuffer buffer = d.buffer;
            if (buffer == null) {
                // -1 marks no buffer. restoreState then builds a plain TabStateData with a null
                // buffer, which restoreTab treats as having no pages.
                out.writeInt(-1);
            } else {
                byte[] bytes = new byte[buffer.remaining()];
                // Copies the bytes from the buffer's position through a duplicate, so the buffer's
                // own position does not move and it can be saved again.
                buffer.duplicate().get(bytes);
                out.writeInt(bytes.length);
                out.write(bytes);
            }
            writeString(out, state.originalUrl);
            out.writeInt(state.parentId);
            out.writeBoolean(state.isNativePage);
            out.writeInt(state.progress);
            out.writeLong(state.lastShownTime);
        } finally {
            out.close();
        }
    }

    /** The state saved in file, or null when it is missing or unreadable. */
    public static TabState restoreState(File file) {
        if (!file.exists()) return null;
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                if (in.readInt() != VERSION) return null;
                int type = in.readInt();
                String url = readString(in);
                String title = readString(in);
                int length = in.readInt();
                TabStateData d;
                if (length < 0) {
                    d = new TabStateData();
                } else {
                    byte[] bytes = new byte[length];
                    in.readFully(bytes);
                    // A length of 0 gives an empty buffer, not null, so restoreTab restores the
                    // tab from it.
                    d = new TabStateBuffer(ByteBuffer.wrap(bytes));
                }
                d.type = type;
                d.url = url;
                d.title = title;
                TabState state = new TabState();
                state.data = d;
                state.originalUrl = readString(in);
                state.parentId = in.readInt();
                state.isNativePage = in.readBoolean();
                state.progress = in.readInt();
                state.lastShownTime = in.readLong();
                return state;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing file, a short read or any other IOException gives null, and restoreTab
            // falls back to the entry's URL.
            return null;
        }
    }

    /** Length-prefixed UTF-8, -1 for null (writeUTF stops at 64 KB, which data: URLs pass). */
    static void writeString(DataOutputStream out, String s) throws IOException {
        // -1 marks null, while an empty string is written with length 0 and read back as an empty
        // string.
        if (s == null) {
            out.writeInt(-1);
            return;
        }
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    static String readString(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) return null;
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
