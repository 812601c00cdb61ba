/*
 * Fetches an HLS playlist, exposes it as track groups, then maps the selected tracks into a parser
 * result. Calls must come in order: loadPlaylist() fills playlist, getTrackGroups() reads it and
 * fills variantTypes, and parse() uses variantTypes to translate each track's group index. Calling
 * a later step first throws NullPointerException from requireNonNull. createEmptyResult() needs no
 * loaded state.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.StatsDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class HlsPlaylistParser extends BaseParser {
    public final DataSource.Factory dataSourceFactory;
    /**
     * Holds the type code for each returned track group, in group order: 0 for the d list, 1 for e
     * and 2 for f. Empty lists are skipped.
     */
    public int[] variantTypes;
    public final Uri uri;
    public HlsPlaylist playlist;

    public HlsPlaylistParser(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * Collects the b Format of each variant in list order, so a TrackGroup's track indices match
     * positions in the source list.
     */
    public static Format[] extractUrls(List<com.google.android.exoplayer2.source.hls.playlist.b.a> variants) {
        Format[] streams = new Format[variants.size()];
        for (int i = 0; i < variants.size(); i++) {
            streams[i] = variants.get(i).b;
        }

        return streams;
    }

    @Override
    public final ParserResult parse(byte[] response, ArrayList trackFormats) {
        Objects.requireNonNull(variantTypes);

        Uri uri = this.uri;
        int[] types = variantTypes;
        // Each TrackKey becomes a VariantEntry with its group's type code and its track index. For
        // example, with variantTypes starting [1, 2], a key for group 1, track 3 gives type 2,
        // track 3.
        ArrayList<VariantEntry> variants = new ArrayList<>(trackFormats.size());
        for (int i = 0; i < trackFormats.size(); i++) {
            TrackKey format = (TrackKey) trackFormats.get(i);
            variants.add(new VariantEntry(0, types[format.groupIndex], format.trackIndex));
        }
        // The flag is false here and true in createEmptyResult(), which carries no response bytes
        // and no variants.
        return new HlsParserResult(uri, false, response, variants);
    }

    @Override
    public final void prepareSource() {
        Objects.requireNonNull(playlist);
    }

    @Override
    public final ParserResult createEmptyResult() {
        return new HlsParserResult(this.uri, true, null, Collections.<VariantEntry>emptyList());
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        Objects.requireNonNull(playlist);

        // A playlist of type c yields no groups. variantTypes is still set, to an empty array, so
        // later null checks pass.
        if (this.playlist instanceof com.google.android.exoplayer2.source.hls.playlist.c) {
            variantTypes = new int[0];
            return TrackGroupArray.EMPTY;
        }

        com.google.android.exoplayer2.source.hls.playlist.b multiVariantPlaylist = (com.google.android.exoplayer2.source.hls.playlist.b) this.playlist;

        int types = 0;
        // Sized for the three lists; types counts the filled slots and Arrays.copyOf trims the
        // rest. For example, if only e and f are non-empty there are two groups, and variantTypes
        // is [1, 2, 0] with the last slot unused.
        TrackGroup[] trackGroups = new TrackGroup[3];
        variantTypes = new int[3];

        if (!multiVariantPlaylist.d.isEmpty()) {
            variantTypes[types] = 0;
            trackGroups[types++] = new TrackGroup(extractUrls(multiVariantPlaylist.d));
        }

        if (!multiVariantPlaylist.e.isEmpty()) {
            variantTypes[types] = 1;
            trackGroups[types++] = new TrackGroup(extractUrls(multiVariantPlaylist.e));
        }

        if (!multiVariantPlaylist.f.isEmpty()) {
            variantTypes[types] = 2;
            trackGroups[types++] = new TrackGroup(extractUrls(multiVariantPlaylist.f));
        }

        return new TrackGroupArray(Arrays.copyOf(trackGroups, types));
    }

    @Override
    public final void loadPlaylist() throws IOException {
        DataSource dataSource = this.dataSourceFactory.createDataSource();
        com.google.android.exoplayer2.upstream.e.a<HlsPlaylist> parser = new com.google.android.exoplayer2.source.hls.playlist.d();
        DataSpec dataSpec = new DataSpec(this.uri, null, 3);
        StatsDataSource statsDataSource = new StatsDataSource(dataSource);
        // Starts the byte count at zero for this load.
        statsDataSource.bytesRead = 0L;
        DataSourceInputStream loadDataSource = new DataSourceInputStream(statsDataSource, dataSpec);
        HlsPlaylist hlsPlaylist;
        try {
            loadDataSource.open();
            // The playlist is parsed against the URI the stats source reports as last opened,
            // rather than this.uri.
            Uri uri = statsDataSource.getLastOpenedUri();
            Objects.requireNonNull(uri);
            hlsPlaylist = parser.a(uri, loadDataSource);
        } finally {
            // The stream is closed whether parsing succeeds or throws. On failure the exception
            // propagates and playlist keeps its previous value.
            Util.closeQuietly(loadDataSource);
        }

        Objects.requireNonNull(hlsPlaylist);
        this.playlist = hlsPlaylist;
    }
}
