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

    final EvernoteShareController owner;

    EvernoteShareTask(EvernoteShareController owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unused")
    @Override
    protected final Object doInBackground(Object... params) {
        com.evernote.b.c.e_2 createdNote = null;
        String[] arrays = (String[]) params;
        if (arrays == null || arrays.length == 0) {
            return null;
        }

        String shareContent = arrays[0];
        String shareImgUrl = arrays[1];
        try {
            com.evernote.b.c.e_2 note = new com.evernote.b.c.e_2();
            note.a(owner.context.getString(R.string.share_title_pre));

            com.evernote.b.c.j imgNote = null;
            if (!TextUtils.isEmpty(shareImgUrl)) {
                InputStream dataStream = new BufferedInputStream(
                        new FileInputStream(shareImgUrl));
                File imgFile = new File(shareImgUrl);
                com.evernote.client.a.a.b_2 data = new com.evernote.client.a.a.b_2(
                        com.evernote.client.oauth.android.h.a(dataStream), imgFile);
                dataStream.close();

                imgNote = new com.evernote.b.c.j();
                imgNote.a(data);
                imgNote.a("image/jpeg");
                com.evernote.b.c.k attr = new com.evernote.b.c.k();
                attr.a(shareImgUrl);
                imgNote.a(attr);
                note.a(imgNote);
                String nBody = EvernoteShareController.buildNoteBody(shareContent);
                String mediaHash = com.evernote.client.oauth.android.h.a(imgNote.a().a());
                String enMedia = "<en-media hash=\"" + mediaHash + "\" type=\"" + imgNote.b()
                        + "\"/>";

                String homePageNoteContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\"><en-note>"
                        + "<p>" + nBody + "</p>" + enMedia + "</en-note>";

                note.b(homePageNoteContent);
            } else {
                String nBody = EvernoteShareController.buildNoteBody(shareContent);
                String homePageNoteContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\"><en-note>"
                        + "<p>" + nBody + "</p>" + "</en-note>";

                note.b(homePageNoteContent);
            }

            com.evernote.b.b.b_2 noteStore = owner.client.d();
            noteStore.a(owner.client.c(), note);
            createdNote = noteStore.a();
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
        com.evernote.b.c.e_2 note = (com.evernote.b.c.e_2) result;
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
