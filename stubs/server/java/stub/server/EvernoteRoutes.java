package stub.server;

import com.evernote.edam.error.EDAMErrorCode;
import com.evernote.edam.error.EDAMUserException;
import com.evernote.edam.type.Note;
import com.evernote.thrift.protocol.TBinaryProtocol;
import com.evernote.thrift.protocol.TField;
import com.evernote.thrift.protocol.TMessage;
import com.evernote.thrift.protocol.TMessageType;
import com.evernote.thrift.protocol.TProtocolUtil;
import com.evernote.thrift.protocol.TStruct;
import com.evernote.thrift.protocol.TType;
import com.evernote.thrift.transport.TTransport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.server.ContentServer.Reply;
import stub.server.ContentServer.Request;

/**
 * Stand-in for Evernote's note store (any host, /shard/s1/notestore, the EDAM Thrift protocol
 * over HTTP): createNote with a token keeps the note and returns it; with no token it fails
 * with an EDAMUserException (AUTH_EXPIRED).
 */
public final class EvernoteRoutes {
	private static final List<Note> notes = new CopyOnWriteArrayList<>();

	/** The notes created so far, oldest first. */
	public static List<Note> notes() {
		return new ArrayList<>(notes);
	}

	static void addAll(ContentServer server) {
		server.route("/shard/s1/notestore", EvernoteRoutes::noteStore);
	}

	private static Reply noteStore(Request r) throws Exception {
		TBinaryProtocol in = new TBinaryProtocol(new Bytes(r.body));
		TMessage call = in.readMessageBegin();
		if (!"createNote".equals(call.name)) return null;
		String token = null;
		Note note = null;
		in.readStructBegin();
		for (TField field = in.readFieldBegin(); field.type != TType.STOP; field = in.readFieldBegin()) {
			if (field.id == 1 && field.type == TType.STRING) {
				token = in.readString();
			} else if (field.id == 2 && field.type == TType.STRUCT) {
				note = new Note();
				note.read(in);
			} else {
				TProtocolUtil.skip(in, field.type);
			}
			in.readFieldEnd();
		}
		Bytes reply = new Bytes(new byte[0]);
		TBinaryProtocol out = new TBinaryProtocol(reply);
		out.writeMessageBegin(new TMessage(call.name, TMessageType.REPLY, call.seqid));
		out.writeStructBegin(new TStruct("createNote_result"));
		// Any non-empty token is accepted here, and the note is kept and sent back exactly as it
		// was received. Evernote instead checks the token against an account and returns the
		// created note with a guid that the service assigns.
		if (token != null && !token.isEmpty() && note != null) {
			notes.add(note);
			out.writeFieldBegin(new TField("success", TType.STRUCT, (short) 0));
			note.write(out);
		} else {
			out.writeFieldBegin(new TField("userException", TType.STRUCT, (short) 1));
			new EDAMUserException(EDAMErrorCode.AUTH_EXPIRED).write(out);
		}
		out.writeFieldEnd();
		out.writeFieldStop();
		out.writeStructEnd();
		out.writeMessageEnd();
		return new Reply(200, "application/x-thrift", reply.written.toByteArray());
	}

	/** A Thrift transport that reads the given bytes and keeps what is written. */
	private static final class Bytes extends TTransport {
		private final ByteArrayInputStream read;
		final ByteArrayOutputStream written = new ByteArrayOutputStream();

		Bytes(byte[] body) {
			read = new ByteArrayInputStream(body);
		}

		@Override
		public boolean isOpen() {
			return true;
		}

		@Override
		public void open() {
		}

		@Override
		public void close() {
		}

		@Override
		public int read(byte[] buf, int off, int len) {
			return read.read(buf, off, len);
		}

		@Override
		public void write(byte[] buf, int off, int len) {
			written.write(buf, off, len);
		}
	}
}
