/*
 * Holds a part name and its bytes, read whole into memory when built from a file. It writes them
 * to a stream as one multipart section for WeiboApi.call.
 */
package cn.com.mm.weibo.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One file part of a multipart upload, such as the picture "pic" of a weibo post.
 */
public class FileParameter {
	public final String name;
	public final byte[] data;

	public FileParameter(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	/** The part of a saved file, such as the PNG the 163 compose screen writes. */
	public FileParameter(String name, File file) throws IOException {
		this(name, read(file));
	}

	private static byte[] read(File file) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The whole file is copied in 8 KB reads, and the stream is closed even when a read fails.
		InputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	/** Writes this part, opened by the boundary line. */
	void write(OutputStream out, String boundary) throws IOException {
		// The leading CRLF ends the previous part's content. The name serves as both the field
		// name and the filename.
		out.write(("\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name
				+ "\"; filename=\"" + name + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
				.getBytes("UTF-8"));
		out.write(data);
	}
}
