package cn.ab.xz.util;

import com.sea_monster.exception.InternalException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * multipart/form-data body: each param as a text part in the given charset, then, when given, the
 * stream as a file part. The stream is read whole here, so a read failure is an InternalException.
 */
public class MultipartFormEntity extends HttpEntityWrapper {

	public MultipartFormEntity(List<NameValuePair> params, String charset) {
		super(builder(params, charset).build());
	}

	public MultipartFormEntity(List<NameValuePair> params, InputStream stream, String fieldName,
			String fileName, String charset) throws InternalException {
		super(builder(params, charset)
				.addBinaryBody(fieldName, readAll(stream), ContentType.DEFAULT_BINARY, fileName).build());
	}

	private static MultipartEntityBuilder builder(List<NameValuePair> params, String charset) {
		Charset cs = Charset.forName(charset);
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(cs);
		if (params != null) {
			for (NameValuePair pair : params) {
				builder.addTextBody(pair.getName(), pair.getValue(), ContentType.create("text/plain", cs));
			}
		}
		return builder;
	}

	private static byte[] readAll(InputStream stream) throws InternalException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = stream.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new InternalException(e);
		}
	}
}
