/*
 * Glide fetcher that opens a content URI read-only through a ContentResolver and yields its
 * ParcelFileDescriptor, closing that descriptor when Glide is done with it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorLoader extends LocalUriFetcher {
    @Override
    public final void close(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final Object loadResource(Uri uri, ContentResolver r) throws FileNotFoundException {
        AssetFileDescriptor assetFd = r.openAssetFileDescriptor(uri, "r");
        // openAssetFileDescriptor can return null when the provider has no data; that case becomes
        // a FileNotFoundException carrying the URI, the same type thrown for a missing file.
        if (assetFd == null) {
            throw new FileNotFoundException(StringFormatter.format("FileDescriptor is null for: ", uri));
        } else {
            return assetFd.getParcelFileDescriptor();
        }
    }

    public ParcelFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }
}
