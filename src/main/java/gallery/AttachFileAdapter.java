/*
 * Keeps a list of attachment items for a RecyclerView, starting with one AddImage placeholder, and
 * binds each to a row that shows a local image, a remote image, a video thumbnail, a progress bar
 * or an add icon. A row tap goes through onItemClicked, which either starts capture or picking or
 * opens a viewer, and first registers a result callback that later runs handleResult. handleResult
 * reads the captured file or bitmap from static fields on ImageUtilityActivity, appends or fills
 * an item and starts its upload, passing this adapter as the AttachFileListener. Those listener
 * callbacks flip the uploading flag, rename, replace or drop rows. Rows are found by equals first
 * and, failing that, by a substring match on URL or local path, chosen by useLocalFiles.
 */
package gallery;

import app.di3.BaseActivity2;

import app.util.AppUtils;
import app.util.AttachFileUtilsKt;
import app.util.FallbackValue;

import app.ui.input.ActivityLauncher;
import app.ui.input.AttachFileListener;

import app.binding.ItemDevicePictureBinding;

import logging.Logger;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.common.ImageUtility.ImageUtilityActivity;
import com.alrelio.threesixty.common.ImageUtility.ShowVideoActivity;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.AttachFileKt;
import com.alrelio.threesixty.data.models.DocServiceParam;
import com.alrelio.threesixty.data.models.DocType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * RecyclerView adapter that shows attached files and handles picking, viewing and uploading them.
 */
public class AttachFileAdapter<VB extends ViewDataBinding> extends RecyclerView.Adapter<AbstractBetterViewHolder<AttachFile, VB>> implements AttachFileListener {
	protected Listener listener;
	private final RequestManager glideManager;
	protected BaseActivity2 activity;
	/**
	 * Not read by the adapter itself; it is only handed on to createShowImageIntent when a file is
	 * opened.
	 */
	private final int requestType;
	protected List<AttachFile> files;
	private boolean useLocalFiles;
	/**
	 * -1 means unset, and pickFile then uses request code 3. Value 5 switches rows to video
	 * thumbnails and the record-video label, and value 4 is the only one under which
	 * canAttachFileRemove can be true.
	 */
	private int sourceType = -1;
	private boolean hideTags;
	/**
	 * Boxed so that null means unset: the viewer intent resolves it to true, isPendingUpload
	 * resolves it to false.
	 */
	private Boolean canUpload;
	private DocServiceParam docServiceParam;

	/**
	 * Seeds the list with one item of type AddImage; openImageEditor treats a tap on that type as
	 * a request to create a new item rather than fill the tapped one.
	 */
	public AttachFileAdapter(BaseActivity2 activity, int RequestType, Listener listener, RequestManager glideManager) {
		this.glideManager = glideManager;
		this.listener = listener;
		this.activity = activity;
		requestType = RequestType;
		files = new ArrayList<>();
		files.add(AttachFile.Companion.getAttachFileWithType("AddImage"));
	}

	/**
	 * The given list replaces the seeded one outright and is held by reference, so later adds and
	 * removes also change the caller's list.
	 */
	public AttachFileAdapter(BaseActivity2 activity, int RequestType, Listener listener, RequestManager glideManager, List<AttachFile> files) {
		this(activity, RequestType, listener, glideManager);
		this.files = files;
	}

	public AttachFileAdapter(BaseActivity2 activity, int RequestType, Listener listener, RequestManager glideManager, boolean canUpload, boolean useLocalFiles) {
		this(activity, RequestType, listener, glideManager);
		this.canUpload = canUpload;
		this.useLocalFiles = useLocalFiles;
	}

	public AttachFileAdapter(BaseActivity2 activity, int RequestType, Listener listener, RequestManager glideManager, List<AttachFile> files, boolean canUpload, boolean useLocalFiles) {
		this(activity, RequestType, listener, glideManager);
		this.files = files;
		this.canUpload = canUpload;
		this.useLocalFiles = useLocalFiles;
	}

	/**
	 * Adds the given files to the list, optionally clearing the existing ones first.
	 *
	 * @param files the files to add.
	 * @param clear whether to clear the existing list first.
	 */
	@SuppressLint("NotifyDataSetChanged")
	public void setFiles(List<AttachFile> files, boolean clear) {
		// A null list is replaced before use. With clear false, new items go after everything
		// already there, including the placeholder; with clear true the placeholder is removed
		// too.
		if (this.files == null) {
			this.files = new ArrayList<>();
		}
		if (clear) {
			this.files.clear();
		}

		this.files.addAll(files);
		notifyDataSetChanged();
	}

	public void setUseLocalFiles(boolean useLocalFiles) {
		this.useLocalFiles = useLocalFiles;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void setDocServiceParam(DocServiceParam docServiceParam) {
		this.docServiceParam = docServiceParam;
	}

	public void setHideTags(boolean hideTags) {
		this.hideTags = hideTags;
	}

	/**
	 * An unmatched file is ignored; a match is overwritten in place, so row order is kept.
	 */
	public void replaceFile(AttachFile file) {
		int index = files.indexOf(file);
		if (index == -1) {
			index = indexOfByUrl(file);
		}

		if (index < 0 || index >= files.size()) {
			return;
		}
		files.set(index, file);
		notifyItemChanged(index);
	}

	public void replaceFiles(List<AttachFile> list) {
		for (AttachFile file : list) {
			replaceFile(file);
		}
	}

	@SuppressLint("NonConstantResourceId")
	private void onItemClicked(View view, AttachFile file) {
		// Rows with neither a URL nor a pending upload ignore clicks entirely.
		if (!isActionable(file)) {
			return;
		}
		switch (view.getId()) {
			case R.id.add_file_button:
				pickFile(file);
				break;
			// The request-62 callback is registered before the branch, so it is set even when a
			// video is opened instead of the image viewer.
			case R.id.attachFile: {
				// request code 62 marks the result of viewing an attached file
				activity.setResultCallback(createResultCallback(file, 62));

				if (sourceType == 5) {
					openVideo(file);
					return;
				}
				// Here an unset canUpload resolves to true, the opposite of isPendingUpload.
				activity.launch(AttachFileUtilsKt.createShowImageIntent(file, requestType, activity, FallbackValue.of(this.canUpload, true).resolve(), useLocalFiles));
			}
		}
	}

	/**
	 * Plays only the local copy; an item with an empty local path does nothing.
	 */
	private void openVideo(AttachFile file) {
		Logger.debug("opening video : " + file.getLocalFilePath());
		if (!TextUtils.isEmpty(file.getLocalFilePath())) {
			activity.startActivity(ShowVideoActivity.createIntent(activity, file.getLocalFilePath(), false));
			activity.overridePendingTransition(R.anim.zoom_in_animation_2, R.anim.blink_for_video);
		}
	}

	@Override
	public AbstractBetterViewHolder<AttachFile, VB> onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every view type inflates the same attach_file_item layout.
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		ItemDevicePictureBinding binding = DataBindingUtil.inflate(inflater, R.layout.attach_file_item, parent, false);
		return new ViewHolder((VB) binding);
	}

	@Override
	public void onBindViewHolder(AbstractBetterViewHolder<AttachFile, VB> holder, int position) {
		holder.bind(files.get(position), position);
	}

	@Override
	public int getItemCount() {
		// Zero when files is null, which only a list-taking constructor given null can cause.
		return files == null ? 0 : files.size();
	}

	@Override
	public void onAttachFileRemove(AttachFile file) {
		// The toast is shown before the lookup, so it appears even when the file is no longer in
		// the list.
		if (activity != null) {
			activity.alrelioToast(activity.getString(R.string.toast_remove_image), Toast.LENGTH_SHORT, true);
		}

		int pos = files.indexOf(file);
		if (pos == -1) {
			pos = indexOfByUrl(file);
		}
		if (pos < 0 || pos >= files.size()) {
			return;
		}

		// Untagged items lose their row; tagged items keep it and only have the local path
		// cleared, so the row redraws without its image.
		if (TextUtils.isEmpty(file.getTag())) {
			files.remove(pos);
			notifyItemRemoved(pos);
		} else {
			files.get(pos).setLocalFilePath("");
			notifyItemChanged(pos);
		}
	}

	public List<AttachFile> getFiles() {
		return files;
	}

	@Override
	public void onAttachFileRename(AttachFile fileToRename, String newFileName) {
		// Looks up by equals only, without the URL fallback the other callbacks use; an unmatched
		// file still reaches the success or failure branch below, e.g. a name containing docID=42
		// still goes to onFileUploaded.
		int index = files.indexOf(fileToRename);

		if (index != -1) {
			files.get(index).setUploading(false);
			files.get(index).setFilePath(newFileName);
			files.set(index, fileToRename);
			notifyItemChanged(index);
		}

		// A name with "docID=" marks a finished upload; any other name counts as failure and the
		// row is dropped.
		if (newFileName.contains("docID=")) {
			listener.onFileUploaded(newFileName, fileToRename);
		}
		else {
			activity.alrelioToast(activity.getString(R.string.toast_remove_image), Toast.LENGTH_SHORT, true);
			if (index != -1) {
				files.remove(index);
				notifyItemRemoved(index);
			}
		}
	}

	@Override
	public void onAttachFileOpen(AttachFile attachFile) {
		// Setting uploading makes bind hide the image and show the progress bar; onAttachFileShare
		// or onAttachFileRename clears it again.
		int position = files.indexOf(attachFile);
		if (position == -1) {
			position = indexOfByUrl(attachFile);
		}

		if (position < 0 || position >= files.size()) {
			return;
		}


		files.get(position).setUploading(true);
		notifyItemChanged(position);
	}

	@Override
	public void onAttachFileShare(AttachFile attachFile) {
		// Counterpart of onAttachFileOpen: clears uploading so the next bind loads the image
		// again.
		int position = files.indexOf(attachFile);
		if (position == -1) {
			position = indexOfByUrl(attachFile);
		}

		if (position < 0 || position >= files.size()) {
			return;
		}


		files.get(position).setUploading(false);
		notifyItemChanged(position);
	}

	@Override
	public boolean canAttachFileRemove(AttachFile file) {
		// True only under source type 4 for a non-null type string that lacks the image doc type;
		// any image type, or any other source type, gives false.
		return sourceType == 4 && file != null && file.getType() != null &&
				 !file.getType().contains(DocType.TYPE_IMAGE.getType());
	}

	public List<AttachFile> getFilesWithPath() {
		// blockingGet returns at once because the source is an in-memory list; the result is a new
		// list of the items whose filePath is non-empty.
		return Observable.fromIterable(files)
			.filter(AttachFileAdapter::hasFilePath)
			.toList()
			.blockingGet();
	}

	@SuppressLint("WrongConstant")
	protected void pickFile(AttachFile fileToFill) {
		// A null or non-positive max means no limit. The test is strictly greater and counts every
		// row, placeholder included: with a max of 3, three rows still allow picking and four
		// refuse it.
		if (listener.getMaxCount() != null && listener.getMaxCount() > 0 && getItemCount() > listener.getMaxCount()) {
			activity.alrelioToast(activity.getString(R.string.toast_max_image), Toast.LENGTH_SHORT, true);
			return;
		}
		// Code 3 falls into handleResult's bitmap-only branch, while source types 4 and 5 reach
		// the branch that prefers a captured file.
		int requestCode = sourceType == -1 ? 3 : sourceType;
		AttachFileUtilsKt.requestImageCapture(activity, fileToFill, this, createResultCallback(fileToFill, requestCode), requestCode);
	}

	protected boolean isPendingUpload(AttachFile file) {
		// A slot with a zero document id, no upload running and no URL, while canUpload is false
		// or unset; bind draws it as an add icon and isActionable lets its clicks through.
		return !FallbackValue.of(canUpload, false).resolve() && file.getUserDocumentID() != null && file.getUserDocumentID() == 0 && !file.isUploading() && TextUtils.isEmpty(file.getFileUrl());
	}

	public boolean hasUploadingFiles() {
		// Stops at the first uploading item; isUploading treats an unset flag as false.
		return Observable.fromIterable(files).any(AttachFileAdapter::isUploading).blockingGet();
	}

	/**
	 * Callbacks for hosting activity
	 */
	public interface Listener {
		void onFileRemoved(AttachFile file);

		void onFileAdded();

		void onFileUploaded(String field, AttachFile file);

		Integer getMaxCount();
	}

	/**
	 * Keeps the row's running video thumbnail job so a recycled row can cancel it before
	 * rebinding.
	 */
	protected class ViewHolder extends AbstractBetterViewHolder<AttachFile, VB> {
		private final ItemDevicePictureBinding binding;
		final Context context;
		private Disposable thumbnailJob;

		protected ViewHolder(VB binding) {
			super(binding);
			this.binding = (ItemDevicePictureBinding) binding;
			context = itemView.getContext();

			this.binding.image.setTransitionName("sharedImage");
		}

		@Override
		public void bind(AttachFile file, int position) {
			// Disposing the old job keeps a late thumbnail for the previous item from landing on
			// this row's image.
			if (thumbnailJob != null) {
				thumbnailJob.dispose();
				thumbnailJob = null;
			}
			// Built per bind so the click carries the item currently shown, not the one the row
			// was first created for.
			View.OnClickListener onClickListener = clickedView -> onClick(file, clickedView);

			// A video field's slot (source type 5) opens the recorder, so it reads as one.
			binding.textView2.setText(sourceType == 5 ? R.string.textRecordVideo : R.string.add_photo);
			binding.fileName.setText(file.getFileName());
			binding.tag.setText(file.getTag());
			binding.tag.setVisibility(hideTags || TextUtils.isEmpty(file.getTag())?View.GONE:View.VISIBLE);

			// Pending slots show only the add icon and take clicks on the container, not on the
			// image.
			if (isPendingUpload(file)) {
				binding.image.setVisibility(View.GONE);
				binding.addIcon.setVisibility(View.VISIBLE);
				binding.container.setClickable(true);
				binding.container.setOnClickListener(onClickListener);

				binding.progress.setVisibility(View.GONE);
			}
			else {
				binding.image.setVisibility(file.isUploading() ? View.GONE : View.VISIBLE);

				binding.progress.setVisibility(file.isUploading() ? View.VISIBLE : View.GONE);

				binding.addIcon.setVisibility(View.GONE);
				binding.container.setClickable(false);
				// While uploading, the whole row is unclickable.
				itemView.setClickable(!file.isUploading());

				// Returning here leaves the image hidden and loads nothing until the flag is
				// cleared and the row rebinds.
				if (file.isUploading()) {
					return;
				}

				// Source type 5 wins over useLocalFiles; otherwise useLocalFiles picks the local
				// path or the full remote URL.
				if(sourceType==5){
					loadVideoThumbnail(file, binding, onClickListener);
				} else if (useLocalFiles) {
					loadLocalImage(file.getLocalFilePath(), binding, onClickListener);
				}
				else {
					loadRemoteImage(file.fullUrlAppendedRemoteFilePath(), binding, onClickListener);
				}
			}
		}

		private void onClick(AttachFile file, View view) {
			AttachFileAdapter.this.onItemClicked(view, file);
		}

		@SuppressLint("CheckResult")
		private void loadVideoThumbnail(AttachFile file, ItemDevicePictureBinding binding, View.OnClickListener onClickListener){


			// Frame extraction runs on the io scheduler and views are touched on the ui scheduler.
			// A null bitmap from createVideoThumbnail makes fromCallable signal an error, so it
			// ends in onError.
			thumbnailJob = Observable.fromCallable(()->createVideoThumbnail(file))
				.subscribeOn(activity.getBaseActivityComponent().getSchedulerProvider().io())
				.observeOn(activity.getBaseActivityComponent().getSchedulerProvider().ui())
				.subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<Bitmap>(){
					@Override
					public void onNext(Bitmap bitmap) {
						BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
						binding.image.setVisibility(View.VISIBLE);
						binding.progress.setVisibility(View.GONE);
						binding.image.setImageDrawable(drawable);
						// The image gets its click listener only after a thumbnail arrives; the
						// error path sets none.
						binding.image.setOnClickListener(onClickListener);
					}

					@Override
					public void onError(Throwable t) {
						Logger.error("Error occurred + "+ t.getMessage());
						binding.image.setVisibility(View.VISIBLE);
						binding.progress.setVisibility(View.GONE);
						// Falls back to a fixed drawable resource when no frame could be read.
						binding.image.setImageDrawable(ContextCompat.getDrawable(context, 2131231415));
					}

					@Override
					public void onComplete() { }
				});
		}

		private static Bitmap createVideoThumbnail(AttachFile file) throws Exception {
			Bitmap thumbnail = null;
			// A valid http URL is read remotely with empty headers; otherwise the local path is
			// used, and with neither the result stays null. A negative time asks the retriever for
			// any representative frame.
			if (AttachFileKt.isValidHttpUrl(file.getFileUrl())) {
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				try {
					mmr.setDataSource(file.getFileUrl(), new HashMap<>());
					thumbnail = mmr.getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
				} finally {
					mmr.release();
				}
			} else if (!TextUtils.isEmpty(file.getLocalFilePath())){
				thumbnail = ThumbnailUtils.createVideoThumbnail(file.getLocalFilePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
			}

			return thumbnail;
		}

		private void loadRemoteImage(String imagePath, ItemDevicePictureBinding binding, View.OnClickListener onClickListener) {
			// An empty path starts no Glide request at all.
			if (TextUtils.isEmpty(imagePath)) {
				return;
			}

			glideManager.load(FallbackValue.of(imagePath, "").resolve())
				.placeholder(R.drawable.img_placeholder)
				.error(R.drawable.error)
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						binding.image.setVisibility(View.GONE);
						binding.addIcon.setVisibility(View.VISIBLE);
						binding.container.setClickable(true);
						binding.container.setOnClickListener(onClickListener);
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						binding.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						binding.image.setOnClickListener(onClickListener);
						return false;
					}
				}).into(binding.image);
		}

		/**
		 * Same handling as loadRemoteImage, but the source is a File at the local path.
		 */
		private void loadLocalImage(String imagePath, ItemDevicePictureBinding binding, View.OnClickListener onClickListener) {
			if (TextUtils.isEmpty(imagePath)) {
				return;
			}

			glideManager.load(new File(imagePath))
				.placeholder(R.drawable.img_placeholder)
				.error(R.drawable.error)
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						binding.image.setVisibility(View.GONE);
						binding.addIcon.setVisibility(View.VISIBLE);
						binding.container.setClickable(true);
						binding.container.setOnClickListener(onClickListener);
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						binding.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						binding.image.setOnClickListener(onClickListener);
						return false;
					}
				}).into(binding.image);
		}
	}

	private void addFileAtEnd(AttachFile file) {
		files.add(file);
		// The new item's index is the size minus one, e.g. going from 3 to 4 rows inserts at
		// position 3; the host is told after the insert.
		notifyItemInserted(getItemCount() - 1);
		if (listener != null) {
			listener.onFileAdded();
		}
	}

	private void openImageEditor(AttachFile file) {
		// With a real item the captured bitmap is saved into it and uploaded in place; for the
		// placeholder or null a new item is built from the bitmap, appended and uploaded, leaving
		// the placeholder where it was.
		if (file != null && !"AddImage".equals(file.getType())) {
			file.setDocServiceParam(this.docServiceParam);
			AttachFileUtilsKt.saveBitmapAttachment(activity.alrelioPref, ImageUtilityActivity.capturedBitmap, file);

			AttachFileUtilsKt.uploadImageAttachment(activity.getBaseActivityComponent(), this, ImageUtilityActivity.capturedBitmap, file);
		}
		else {
			file = AttachFileUtilsKt.createImageAttachment(activity.alrelioPref, ImageUtilityActivity.capturedBitmap, "", 0);
			file.setDocServiceParam(docServiceParam);
			addFileAtEnd(file);
			AttachFileUtilsKt.uploadImageAttachment(activity.getBaseActivityComponent(), this, ImageUtilityActivity.capturedBitmap, file);
		}
	}

	private ActivityLauncher.ResultCallback<ActivityResult> createResultCallback(AttachFile fileToFill, int requestCode) {
		// The captured file and request code tell handleResult, which runs after the launched
		// activity returns, which slot and branch to use.
		return result -> handleResult(requestCode, fileToFill, result);
	}

	private void handleResult(int requestCode, AttachFile fileToFill, ActivityResult result) {
		// A null or non-OK result only logs; nothing is added or removed.
		if (result == null || result.getResultCode() != Activity.RESULT_OK) {
			Logger.error(activity.getString(R.string.sel_image_error));
			return;
		}

		if (requestCode == 62) {
			Intent intent = result.getData();
			// The viewer can ask for deletion by returning the image path, which goes to
			// removeByPath.
			if (intent != null && "delete".equals(intent.getStringExtra("action"))) {
				String image = intent.getStringExtra("image");
				removeByPath(image);
			}
		}
		else if (requestCode == 4 || requestCode == 5) {
			// Relies on the static ImageUtilityActivity fields set by the capture flow; a file
			// with a mime type wins over a bitmap.
			if (ImageUtilityActivity.capturedFile != null && ImageUtilityActivity.mimeType != null) {
				AttachFile attachFile = AttachFileUtilsKt.createFileAttachment(ImageUtilityActivity.capturedFile, ImageUtilityActivity.mimeType);
				attachFile.setDocServiceParam(this.docServiceParam);
				addFileAtEnd(attachFile);
				// A mime type containing video goes to the large upload helper, with no bitmap
				// passed to either helper.
				if(ImageUtilityActivity.mimeType.contains("video")) {
					AttachFileUtilsKt.uploadLargeImageAttachment(activity.getBaseActivityComponent(), this, null, attachFile);
				} else {
					AttachFileUtilsKt.uploadImageAttachment(activity.getBaseActivityComponent(), this, null, attachFile);
				}
			}
			else if (ImageUtilityActivity.capturedBitmap != null) {
				openImageEditor(fileToFill);
			}
			else {
				activity.alrelioToast(activity.getString(R.string.image_capture_error), Toast.LENGTH_SHORT, true);
			}
		}
		else {
			// Any other request code accepts only a bitmap.
			if (ImageUtilityActivity.capturedBitmap != null) {
				openImageEditor(fileToFill);
			}
			else {
				activity.alrelioToast(activity.getString(R.string.sel_image_error), Toast.LENGTH_SHORT, true);
			}
		}
	}

	/**
	 * Declares Throwable so it can serve as an RxJava predicate in getFilesWithPath.
	 */
	private static boolean hasFilePath(AttachFile file) throws Throwable {
		return !TextUtils.isEmpty(file.getFilePath());
	}

	private static boolean isUploading(AttachFile file) throws Throwable {
		return FallbackValue.of(file.isUploading(), false).resolve();
	}

	private int indexOfByPath(String path) {
		// An empty path matches nothing; otherwise the first substring match is found and its
		// index is taken again by equals.
		if (TextUtils.isEmpty(path)) {
			return -1;
		}
		AttachFile attachFile = AppUtils.findFirst(files, file -> matchesPath(path, file));
		return attachFile == null ? -1 : files.indexOf(attachFile);
	}

	private int indexOfByUrl(AttachFile attachFile) {
		return indexOfByPath(FallbackValue.of(attachFile.getFileUrl(), "").resolve());
	}

	private Boolean matchesPath(String path, AttachFile file) {
		// Matches when either string contains the other, e.g. path img/1.jpg matches a stored
		// cache/img/1.jpg and the reverse; an item with an empty display path never matches.
		String fileUrl = getDisplayPath(file);
		return fileUrl != null && fileUrl.length() > 0 && (fileUrl.contains(path) || path.contains(fileUrl));
	}

	private String getDisplayPath(AttachFile file) {
		// The local path when useLocalFiles is set, the URL otherwise; null becomes an empty
		// string.
		return FallbackValue.<String>of(useLocalFiles ? file.getLocalFilePath() : file.getFileUrl(), "").resolve();
	}

	/**
	 * Unlike onAttachFileRemove, this drops the row even for a tagged item and tells the host
	 * through onFileRemoved.
	 */
	protected void removeByPath(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		int index = indexOfByPath(path);
		if (index == -1) {
			return;
		}

		AttachFile file = files.get(index);
		files.remove(index);
		notifyItemRemoved(index);
		listener.onFileRemoved(file);
	}

	private boolean isActionable(AttachFile file) {
		// A row reacts to clicks if it has a URL or is a pending upload slot.
		return !TextUtils.isEmpty(file.getFileUrl()) || isPendingUpload(file);
	}
}
