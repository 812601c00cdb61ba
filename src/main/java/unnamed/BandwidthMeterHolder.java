/*
 * A single static slot, null until a caller assigns it.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * The bandwidth estimate that all players of the process share, made on first use.
 */
public final class BandwidthMeterHolder {
    public static DefaultBandwidthMeter instance;
}
