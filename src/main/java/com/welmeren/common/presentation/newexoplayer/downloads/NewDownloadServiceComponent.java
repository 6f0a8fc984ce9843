package com.welmeren.common.presentation.newexoplayer.downloads;

/**
 * Injector interface that fills the dependencies of the download service.
 */
public interface NewDownloadServiceComponent {

    void inject(NewDownloadService newDownloadService);
}
