/*
 * Creates a note on the Evernote service in the background from a share text and an optional local
 * image file, then reports the outcome on the main thread. doInBackground builds the note's ENML
 * content. When an image path is given, it attaches the file as a resource and references that
 * resource's body hash from an en-media tag, then sends the note through the owner's client. Any
 * failure there yields null, which onPostExecute turns into the failure callback and toast.
 */
package cn.com.mm.ui.daily.share;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import cn.com.mm.uitz.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** 异步获取分享到印象笔记所需数据，并发送请求到印象笔记服务器 */
final class EvernoteShareTask extends AsyncTask {

    /**
     * Source of the context, the authenticated client and the optional callback that both stages
     * of the task read.
     */
    final EvernoteShareController owner;

    EvernoteShareTask(EvernoteShareController owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unused")
    @Override
    protected final Object doInBackground(Object... params) {
        com.evernote.edam.type.Note createdNote = null;
        // Expects a String array with at least two entries: index 0 is the share text and index 1
        // is a local image file path that may be empty. A null or empty array returns null, which
        // onPostExecute reports as a failure.
        String[] arrays = (String[]) params;
        if (arrays == null || arrays.length == 0) {
            return null;
        }

        String shareContent = arrays[0];
        String shareImgUrl = arrays[1];
        try {
            com.evernote.edam.type.Note note = new com.evernote.edam.type.Note();
            note.setTitle(owner.context.getString(R.string.share_title_pre));

            com.evernote.edam.type.Resource imageResource = null;
            if (!TextUtils.isEmpty(shareImgUrl)) {
                // The file is read once to compute its hash, FileData is built from that hash and
                // the File, and only then is the stream closed.
                InputStream dataStream = new BufferedInputStream(
                        new FileInputStream(shareImgUrl));
                File imgFile = new File(shareImgUrl);
                com.evernote.client.conn.mobile.FileData data = new com.evernote.client.conn.mobile.FileData(
                        com.evernote.client.oauth.android.EvernoteUtil.hash(dataStream), imgFile);
                dataStream.close();

                imageResource = new com.evernote.edam.type.Resource();
                imageResource.setData(data);
                imageResource.setMime("image/jpeg");
                com.evernote.edam.type.ResourceAttributes attr = new com.evernote.edam.type.ResourceAttributes();
                attr.setFileName(shareImgUrl);
                imageResource.setAttributes(attr);
                note.addToResources(imageResource);
                String nBody = EvernoteShareController.buildNoteBody(shareContent);
                // The en-media tag must carry the same hash, in hex, as the attached resource
                // body; that is how the ENML places the image after the text paragraph.
                String mediaHash = com.evernote.client.oauth.android.EvernoteUtil.bytesToHex(imageResource.getData().getBodyHash());
                String enMedia = "<en-media hash=\"" + mediaHash + "\" type=\"" + imageResource.getMime()
                        + "\"/>";

                String homePageNoteContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\"><en-note>"
                        + "<p>" + nBody + "</p>" + enMedia + "</en-note>";

                note.setContent(homePageNoteContent);
            } else {
                String nBody = EvernoteShareController.buildNoteBody(shareContent);
                String homePageNoteContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\"><en-note>"
                        + "<p>" + nBody + "</p>" + "</en-note>";

                note.setContent(homePageNoteContent);
            }

            // send_createNote and recv_createNote are one request and its reply, so they must run
            // in this order on the same store; any thrown error leaves createdNote null.
            com.evernote.edam.notestore.NoteStore.Client noteStore = owner.client.createNoteStore();
            noteStore.send_createNote(owner.client.getAuthToken(), note);
            createdNote = noteStore.recv_createNote();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createdNote;
    }

    @Override
    protected final void onPreExecute() {}

    @SuppressWarnings("unused")
    @Override
    protected final void onPostExecute(Object result) {
        com.evernote.edam.type.Note note = (com.evernote.edam.type.Note) result;
        if (note == null) {
            if (owner.callback != null) owner.callback.onShareFailed();

            Toast toast = Toast.makeText(owner.context, "分享失败", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            if (owner.callback != null) owner.callback.onShareSucceeded();

            Toast toast = Toast.makeText(owner.context, "分享成功", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }
}
