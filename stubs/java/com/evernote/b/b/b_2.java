package com.evernote.b.b;

import com.evernote.b.c.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the Evernote SDK's NoteStore client. No Evernote server is reachable here: a note
 * sent with a valid token is kept in {@link #notes} and received back as the created note; with no
 * token nothing is created and the receive fails.
 */
public class b_2 {
	/** Every note created, oldest first. */
	public static final List<e_2> notes = new ArrayList<e_2>();
	private e_2 created;

	/** Sends createNote(authToken, note). */
	public void a(String authToken, e_2 note) {
		created = null;
		if (authToken != null && authToken.length() > 0) {
			notes.add(note);
			created = note;
		}
	}

	/** Receives the result of createNote. */
	public e_2 a() throws Exception {
		if (created == null) {
			throw new Exception("not authorized");
		}
		return created;
	}
}
