/*
 * Immutable pair, built here from a file entry and its input stream, whose equality compares both
 * components.
 */
package unnamed;

import java.io.FileInputStream;
import java.util.Objects;

public final class Pair<F, S> {

    public final F first;
    public final S second;

    public Pair(FileEntry entry, FileInputStream stream) {
        this.first = (F) entry;
        this.second = (S) stream;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        if (Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second)) {
            return true;
        }
        return false;
    }

    public final String toString() {
        StringBuilder builder = StringBuilderFactory.create("Pair{");
        builder.append(this.first);
        builder.append(" ");
        builder.append(this.second);
        builder.append("}");
        return builder.toString();
    }

    public final int hashCode() {
        F f = this.first;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        // Component hashes are combined with XOR, with null counting as 0. Pairs that are equal
        // get equal hashes, and swapping the components gives the same hash because XOR is
        // symmetric.
        return hashCode ^ (s != null ? s.hashCode() : 0);
    }
}
