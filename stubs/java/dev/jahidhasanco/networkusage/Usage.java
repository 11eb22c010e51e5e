/*
 * Stand-in for dev.jahidhasanco:NetworkUsage's Usage (the library is not served by the
 * registries): bytes received (downloads) and sent (uploads) over timeTaken milliseconds.
 */
package dev.jahidhasanco.networkusage;

public final class Usage {
    private final long downloads;
    private final long uploads;
    private final long timeTaken;

    public Usage(long downloads, long uploads, long timeTaken) {
        this.downloads = downloads;
        this.uploads = uploads;
        this.timeTaken = timeTaken;
    }

    public long getDownloads() {
        return downloads;
    }

    public long getUploads() {
        return uploads;
    }

    public long getTimeTaken() {
        return timeTaken;
    }
}
