package com.evernote.client.conn.mobile;

import com.evernote.edam.type.Data;
import com.evernote.thrift.TException;
import com.evernote.thrift.protocol.TProtocol;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** STAND-IN for the Evernote SDK's FileData: resource data with the MD5 hash of a file, its body read from the file when sent. */
public class FileData extends Data {
	private final File file;

	public FileData(byte[] bodyHash, File file) {
		this.file = file;
		setBodyHash(bodyHash);
		setSize((int) file.length());
	}

	@Override
	public void write(TProtocol out) throws TException {
		if (!isSetBody()) {
			try {
				setBody(Files.readAllBytes(file.toPath()));
			} catch (IOException e) {
				throw new TException(e);
			}
		}
		super.write(out);
	}
}
