/*
 * Background thread that keeps calling decodeNext on its decoder until that returns false. An
 * interrupt while it waits is rethrown as IllegalStateException, which ends the thread.
 */
package unnamed;

public final class DecodeThread extends Thread {
    public final SimpleSubtitleDecoder decoder;

    public DecodeThread(TextSubtitleDecoder decoder) {
        super();
        this.decoder = decoder;
    }

    @Override
    public final void run() {
        SimpleSubtitleDecoder decoder = this.decoder;
        try {
            while (decoder.decodeNext()) {
            }
        }
        catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
