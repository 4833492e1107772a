package com.sysator.common.services.download;

import com.sysator.common.services.store.item.DownloadInfo;
import com.sysator.common.services.store.item.StoreOffer;

import java.util.Set;

import rx.Observable;

/**
 * Provides services for installing store products.
 */
public interface InstallationManager {

    /**
     * Enqueues given product for download.
     *
     * @param item     - product to be downloaded
     * @param uiUid    - identifier to be used to describe this download in UI
     * @param checksum - implementation of file checksum for the downloaded file
     */
    Observable<Long> enqueueProduct(final DownloadInfo item, final String uiUid, final FileChecksum checksum);

    /**
     * @return Observable providing boolean, indicating if download is currently running
     */
    Observable<Boolean> observeRunning();

    /**
     * @return current installation queue status
     */
    Observable<InstallationState> observeState();

    /**
     * @return current product install size
     */
    Observable<Long> observeInstallSize();

    /**
     * @return current product ids being in queue
     */
    Observable<Set<Long>> observeProductIds();

    /**
     * Starts the download queue.
     */
    void startQueue();
    void stopQueue();
   /**
    * The product methods act on a single queued or running store offer, identified by the given
    * product.
    */
   void cancelProduct(StoreOffer product);

    void pauseProduct(StoreOffer product);

    void resumeProduct(StoreOffer product);
    void deleteProduct(StoreOffer product);
    /**
     * Current running status, as a snapshot counterpart to observeRunning.
     */
    boolean isInstalling();
}
