/*
 * Reads and writes Gson JsonElement trees over the streaming reader and writer, and adapts any
 * Appendable into a Writer for output. parseElement converts the reader's checked failures into
 * Gson's unchecked exceptions, treating fully empty input as JSON null.
 */
package app.animation.shape;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

/**
 * A set of helper methods for reading and writing JSON elements with the streaming reader and writer.
 */
public final class JsonElementHelper {
    /**
     * i stays true only until peek succeeds, so an EOFException from peek on empty input returns
     * JsonNull, while one after reading has started becomes a syntax error. EOFException and
     * MalformedJsonException are IOException subclasses caught by the inner try first; any other
     * IOException becomes JsonIOException.
     */
    public static JsonElement parseElement(JsonReader S) throws JsonParseException {
        boolean i = true;
        try {
            try {
                S.peek();
                i = false;
                return TypeAdapters.JSON_ELEMENT.read(S);
            } catch (EOFException e) {
                if (!i) {
                    throw new JsonSyntaxException(e);
                }
                return JsonNull.INSTANCE;
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            }
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static void writeElement(JsonElement element, JsonWriter writer) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(writer, element);
    }

    public static final class AppendableWriter extends Writer {
        public final Appendable target;
        public final CharArraySequence charBuffer = new CharArraySequence();

        public AppendableWriter(Appendable target) {
            this.target = target;
        }

        @Override
        public void write(char[] chars, int offset, int length) throws IOException {
            // One CharArraySequence is reused by swapping in the caller's array, avoiding a copy
            // per write. append takes start and end, so offset 4 with length 3 appends chars 4 to
            // 6.
            charBuffer.chars = chars;
            target.append(charBuffer, offset, offset + length);
        }

        @Override
        public void write(int c) throws IOException {
            // The int is narrowed to a char, dropping its upper 16 bits.
            target.append((char) c);
        }

        /**
         * length reports the whole array, not the written slice; the start and end given to append
         * are what limit the range.
         */
        public static class CharArraySequence implements CharSequence {

            public char[] chars;

            @Override
            public int length() {
                return chars.length;
            }

            @Override
            public char charAt(int index) {
                return chars[index];
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return new String(chars, start, end - start);
            }
        }

        /**
         * Neither flush nor close reaches the target Appendable.
         */
        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    }

    /**
     * A target that is already a Writer is returned as is, without wrapping.
     */
    public static Writer asWriter(Appendable appendable) {
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }
}
