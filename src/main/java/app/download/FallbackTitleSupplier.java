package app.download;

import com.android.billingclient.api.i0_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the bean's md5 when present. Otherwise it derives a value from the URL.
 */
public final class FallbackTitleSupplier extends Lambda<String> implements Function0<String> {
    public final ResourceDownloadManager.DownloadBean downloadBean;

    public FallbackTitleSupplier(ResourceDownloadManager.DownloadBean downloadBean) {
        super(0);
        this.downloadBean = downloadBean;
    }

    @Override
    public final String invoke() {
        CharSequence md5 = this.downloadBean.md5;
        // Null and empty md5 both take the URL path.
        boolean empty = md5 == null || md5.length() == 0;
        return empty ? i0_2.c(this.downloadBean.url) : this.downloadBean.md5;
    }
}
