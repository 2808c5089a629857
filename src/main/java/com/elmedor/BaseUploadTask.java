/*
 * Drives one file upload through a fixed sequence of statuses and reports the outcome to an
 * optional LoadCallback2. A connection signal moves NOT_STARTED to PROCESSING and connects the
 * uploader; its onReadyForUrl callback requests an upload URL over the EventBus, the returned URL
 * is stored and persisted, the bytes go to a SwiftUploader, and success marks COMPLETED. Swift,
 * URL and connection errors each funnel into onUploadFailed, which cancels the uploader and marks
 * FAILED, and the callbacks check isFailed so success after a failure is ignored. Each status
 * change is persisted through setStatus.
 */
package com.elmedor;

public abstract class BaseUploadTask {
   private String uploadUrl;
   private LoadCallback2 listener;
   protected byte[] fileData;
   private long bytesSent;
   protected Uploader uploader;
   /**
    * Stays -1 until the uploader reports a stored file; setStatus uses -1 to decide whether a
    * repository row exists yet.
    */
   protected long fileRowId;
   private UploadStatus.Status status;
   private int timeoutMs;

   /**
    * A null timeout keeps the default of 30000, which is later handed to the swift upload.
    */
   public BaseUploadTask(Integer timeoutMs) {
      this.fileRowId = -1L;
      this.bytesSent = -1L;
      this.status = UploadStatus.Status.NOT_STARTED;
      this.fileData = null;
      this.timeoutMs = 30000;
      if (timeoutMs != null) {
         this.timeoutMs = timeoutMs;
      }

   }

   private void uploadToSwift(UriConfigurer file) {
      EvdeDexLogger.INSTANCE.logDebug("BaseUploadTask" + Thread.currentThread(), "uploading to swift..");
      this.setStatus(UploadStatus.Status.UPLOADING);
      (new SwiftUploader(this.getUploadParams().getSwiftClient(), this.uploadUrl, file, this.getUploadParams().getSettings().retryPolicy, new DownloadCallback() {
         @Override
         public void onError(Throwable t) {
            // Once the task is FAILED, further errors are dropped so the listener hears about only
            // the first failure.
            if (!BaseUploadTask.this.isFailed()) {
               BaseUploadTask.this.onUploadFailed(new Exception("failed to upload to swift " + t.getMessage()));
            }
         }

         @Override
         public void onSuccess(Object result) {
            if (!BaseUploadTask.this.isFailed()) {
               EvdeDexLogger.INSTANCE.logDebug("BaseUploadTask" + Thread.currentThread(), "uploading to swift succeeded!");
               BaseUploadTask.this.setStatus(UploadStatus.Status.COMPLETED);
               if (BaseUploadTask.this.listener != null) {
                  BaseUploadTask.this.listener.onSuccess(BaseUploadTask.this);
               }

            }
         }
      }, this.getFileBytes(), this.timeoutMs)).execute();
   }

   private void requestUploadUrl() {
      this.setStatus(UploadStatus.Status.REQUESTING_URL);
      EvdeDexLogger.INSTANCE.logDebug("BaseUploadTask" + Thread.currentThread(), "generateUrlRunnable");
      EventBus.getInstance().post(new UrlRequest(AppComponent.get().getServices(), this.getUploadParams().getContainer(), this.getFileBytes().length, this.getUploadParams().getParams(), new UrlCallback() {
         @Override
         public void onUrlError(String errorDescription) {
            if (!BaseUploadTask.this.isFailed()) {
               BaseUploadTask.this.onUploadFailed(new Exception("failed to generate url." + errorDescription));
            }
         }

         @Override
         public void onUrlReady(UrlResponse response) {
            EvdeDexLogger.INSTANCE.logDebug("BaseUploadTask" + Thread.currentThread(), "URL ready!!" + response.url);
            BaseUploadTask.this.uploadUrl = response.url;
            // The URL is saved to the repository before the failure check, so it is recorded even
            // for a task that has already failed.
            AppComponent.get().getServices().repository.updateFileUrl(BaseUploadTask.this.fileRowId, BaseUploadTask.this.uploadUrl);
            if (!BaseUploadTask.this.isFailed()) {
               BaseUploadTask.this.uploadToSwift(response.file);
            }

         }
      }));
   }

   private boolean isFailed() {
      return this.status == UploadStatus.Status.FAILED;
   }

   private void onStatusSaved(Void[] result) {
      this.saveStatus();
   }

   private void startUpload() {
      this.uploader.start();
   }

   private void saveStatus() {
      AppComponent.get().getServices().fileStore.updateProgress(this.bytesSent, this.fileRowId).execute();
   }

   /**
    * Requires a non-null uploader; it routes the uploader's URL request into requestUploadUrl and
    * records the row id and byte count that later status saves use.
    */
   protected void attachCallbacks() {
      this.uploader.setListener(new Uploader.Listener() {
         @Override
         public void onReadyForUrl() {
            BaseUploadTask.this.requestUploadUrl();
         }

         @Override
         public void onFileStored(long bytesSent, long fileId, boolean isCompleted) {
            BaseUploadTask.this.fileRowId = fileId;
            BaseUploadTask.this.bytesSent = bytesSent;
            if (BaseUploadTask.this.listener != null) {
               BaseUploadTask.this.listener.onLoadingChanged(isCompleted);
            }

         }
      });
   }

   public void setStatus(UploadStatus.Status status) {
      this.status = status;
      EvdeDexLogger.INSTANCE.logDebug("BaseUploadTask" + Thread.currentThread(), "set file status: " + status + " mFileRowId = " + this.fileRowId);
      // With a known row the status is written first and progress is saved in the completion
      // callback; without one only the progress save runs.
      if (this.fileRowId != -1L) {
         AppComponent.get().getServices().repository.updateStatus(this.fileRowId, this.status, result -> this.onStatusSaved((Void[]) result));
      } else {
         this.saveStatus();
      }

   }

   public void startUploadAsync() {
      if (this.uploader != null) {
         // startUpload runs on the DataBaseExecutor rather than the caller's thread; without an
         // uploader nothing happens.
         DataBaseExecutor.execute(() -> this.startUpload());
      }

   }

   public String getFileKey() {
      EventRequest request = this.uploader;
      return request != null ? request.getEventId() : null;
   }

   protected abstract byte[] getFileBytes();

   public long getBytesSent() {
      return this.bytesSent;
   }

   public abstract int getUploadType();

   public abstract String getFileName();

   protected abstract UploadParams getUploadParams();

   public boolean isCompleted() {
      return this.status == UploadStatus.Status.COMPLETED;
   }

   public void onConnectionAvailable() {
      EvdeDexLogger.INSTANCE.logDebug("BaseUploadTask" + Thread.currentThread(), "onConnectionAvailable");
      // Only a task that has not started reacts, so repeated connection signals do not restart it;
      // the uploader must be non-null here.
      if (this.status == UploadStatus.Status.NOT_STARTED) {
         this.setStatus(UploadStatus.Status.PROCESSING);
         this.uploader.connect();
      }

   }

   public void onConnectionUnavailable() {
      // Fails any task that is neither failed nor completed, including one not yet started.
      if (!this.isFailed() && !this.isCompleted()) {
         this.onUploadFailed(new Exception("Failed to upload. connection unavailable"));
      }
   }

   protected void onUploadFailed(Throwable cause) {
      EvdeDexLogger.INSTANCE.logDebugWithCause("BaseUploadTask", "onUploadFailed. ", cause);
      // The uploader is cancelled before the status changes, and the listener hears about the
      // error last.
      Uploader currentUploader = this.uploader;
      if (currentUploader != null) {
         currentUploader.cancel();
      }

      this.setStatus(UploadStatus.Status.FAILED);
      LoadCallback2 currentListener = this.listener;
      if (currentListener != null) {
         currentListener.onError(this, cause);
      }

   }

   /**
    * Uses the stored uploadUrl, which is null until onUrlReady has run; options are set after the
    * request is prepared and before execute.
    */
   public void sendPublishRequest(boolean isResend) {
      EvdeDexLogger.INSTANCE.logDebug("BaseUploadTask" + Thread.currentThread(), "sending PublishImage request..");
      this.uploader.prepareRequest(this.uploadUrl, this.getUploadParams().getParams(), this.getFileName());
      this.uploader.setOptions(isResend, this.getUploadParams().getSettings());
      this.uploader.execute();
   }

   public void setListener(LoadCallback2 listener) {
      this.listener = listener;
   }
}
