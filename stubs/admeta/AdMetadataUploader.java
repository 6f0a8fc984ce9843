// Stand-in for the Serendipity audience SDK's ad metadata upload (absent, not served). The
// audience service is not rebuilt: nothing is sent.
package admeta;

public class AdMetadataUploader implements Runnable {
    public AdMetadataUploader(DeviceContextInfo deviceContextInfo, boolean storedDriving, boolean detectedDriving) {
    }

    @Override
    public void run() {
    }
}
