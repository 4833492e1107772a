/*
 * Parses one text message lazily. The message id is read at construction, and the status
 * character, error code and payload are each parsed only when an accessor first needs them. A
 * private cursor and a stage number advance together, and every stage first runs the earlier ones,
 * so accessors may be called in any order. Payload values are quoted strings, bracketed arrays,
 * braced dictionaries and bare atoms that become booleans, colors, numbers or identifiers.
 * Malformed input throws ParseException carrying the raw text.
 */
package com.sysator.cor3.value

class InMessage(val rawMessage: String) {

        val messageId: Int
        /**
         * Index of the next unread character, shared by every reader below.
         */
        private var pos: Int = 0
        private var success: Boolean = false
        private var errorCode: String? = null
        private var payload: Any? = null
        private val length: Int

        /** Contains (top-level) context for parsing. */
        private var state: Int = 0

        init {
            // Stages: 1 means the id is read, 2 the status, 3 the error code and 4 the payload.
            state = 1
            length = rawMessage.length
            // The text must start with an integer, so "7,S,kErrNone" gives id 7; any other start
            // throws from the constructor.
            messageId = readInt()
        }

        fun isSuccess(): Boolean {
            parseStatus()
            return success
        }

        fun errorCode(): String? {
            parseErrorCode()
            return errorCode
        }

        val isErrorNone: Boolean
            get() = "kErrNone" == errorCode()

        val stringValue: String?
            get() {
                parsePayload()
                return ValueConverter.INSTANCE.asString(payload)
            }

        val arrayValue: JsonArray?
            get() {
                parsePayload()
                return ValueConverter.INSTANCE.asListValue(payload)
            }

        val objectValue: JsonObject2?
            get() {
                parsePayload()
                return ValueConverter.INSTANCE.asMapValue(payload)
            }

        // The names callers use. A status line (kind 'S') is the last reply to a call; it is OK when
        // its error code is kErrNone. The payload accessors share the one parse above.
        val invokeId: Int
            get() = messageId
        val isLast: Boolean
            get() = isSuccess()
        val isStatus: Boolean
            get() = isSuccess()
        val isFinished: Boolean
            get() = isSuccess()
        val isResponse: Boolean
            get() = isSuccess()

        /**
         * Only an 'S' status whose code is kErrNone counts. Any other status character gives false
         * here and in isError, because errorCode stays null.
         */
        fun isOk(): Boolean = isSuccess() && isErrorNone

        val isStatusOk: Boolean
            get() = isOk()
        val isError: Boolean
            get() = isSuccess() && !isErrorNone
        /**
         * True only when the payload held no items. A single item is returned as itself, and
         * several are wrapped in a JsonArray.
         */
        val isEmpty: Boolean
            get() {
                parsePayload()
                return payload == null
            }
        val statusText: String?
            get() = errorCode()
        val errorText: String?
            get() = errorCode()
        val error: String?
            get() = errorCode()
        val errorMessage: String?
            get() = errorCode()
        val rawText: String
            get() = rawMessage
        val text: String
            get() = rawMessage
        val name: String
            get() = rawMessage
        val dictionary: JsonObject2?
            get() = objectValue
        val json: JsonObject2?
            get() = objectValue
        val result: JsonObject2?
            get() = objectValue
        val resultObject: JsonObject2?
            get() = objectValue
        fun getObject(): JsonObject2? = objectValue

        fun getPayload(): JsonObject2? = objectValue
        val array: JsonArray?
            get() = arrayValue
        val args: JsonArray?
            get() = arrayValue
        val resultArray: JsonArray?
            get() = arrayValue
        val string: String?
            get() = stringValue
        val key: String?
            get() = stringValue

        override fun toString(): String {
            // Before the payload is parsed, shows the consumed prefix above the whole raw text to
            // show where parsing stopped.
            if (state < 4) {
                return "\n" + rawMessage.substring(0, pos) + "\n" + rawMessage
            }
            val builder = StringBuilder()
            appendTo(builder, 2)
            return builder.toString()
        }

        private fun appendTo(builder: StringBuilder, indent: Int) {
            val space = " ".repeat(indent)
            builder.append("\n")
            // This runs only when state is 4, so isSuccess just reads the stored flag.
            if (isSuccess()) {
                builder.append(space + errorCode + ":\n")
            }
            val payload = this.payload
            if (payload != null) {
                builder.append(space)
                builder.append("payload: ")
                ValueConverter.INSTANCE.appendElement(payload, builder)
            }
        }

        private fun parseStatus() {
            if (state >= 2) {
                return
            }
            expectSeparator()
            // Any status character other than 'S' leaves success false.
            success = nextChar() == 'S'
            state = 2
        }

        private fun parseErrorCode() {
            if (state < 2) {
                parseStatus()
            }
            if (state >= 3) {
                return
            }
            // The comma after the status is consumed even for non-'S' messages, whose payload then
            // follows directly. After an error code, the payload starts after optional whitespace
            // and no comma is consumed.
            expectSeparator()
            if (success) {
                errorCode = readId()
            }
            state = 3
        }

        private fun parsePayload() {
            if (state < 3) {
                parseErrorCode()
            }
            if (state >= 4) {
                return
            }
            skipWhitespace()
            if (isAtEnd) {
                payload = null
                state = 4
            }
            val items = mutableListOf<Any?>()
            while (true) {
                skipWhitespace()
                // peekChar reports the end of the text as NUL, which ends the loop. Items may be
                // separated by commas or by spaces alone.
                if (peekChar() == '\u0000') {
                    pos++
                    state = 4
                    payload = when (items.size) {
                        0 -> null
                        1 -> items[0]
                        else -> JsonArray(items)
                    }
                    return
                }
                val item = readValue()
                items.add(item)
                skipWhitespace()
                if (peekChar() == ',') {
                    pos++
                }
            }
        }

        /**
         * The message joins the raw text and the details with " #".
         */
        class ParseException(rawMessage: String, details: String) : RuntimeException(
            "$rawMessage #$details"
        )

        private fun fail(details: String): Nothing {
            throw ParseException(rawMessage, details)
        }

        /**
         * Reads an identifier as String. Throws if the next value is not of this type.
         */
        private fun readId(): String {
            // Booleans, numbers and colors are rejected, so "yes" or "no" cannot serve as an id or
            // a dictionary key.
            return readAtom() as? String ?: fail("item is not an id")
        }

        /**
         * Reads an integer. Throws if the next value is not of this type.
         */
        private fun readInt(): Int {
            // Values outside the Int range parse as Long and decimals parse as Float, so both fail
            // here.
            return readAtom() as? Int ?: fail("item is not an int")
        }

        /**
         * Skips whitespace and expects a comma separator.
         */
        private fun expectSeparator() {
            skipWhitespace()
            if (peekChar() != ',') {
                fail("separator expected")
            }
            pos++
        }

        private fun readValue(): Any? {
            skipWhitespace()
            // The first character picks the reader. NUL means a value was required but the text
            // ran out.
            return when (peekChar()) {
                '\u0000'      -> fail("syntax error")
                '"'      -> readString()
                '['     -> readArray()
                '{'     -> readDictionary()
                // everything else -> readAtom()
                else     -> readAtom()
            }
        }

        private fun readString(): String {
            // Skips the opening quote; the string ends at the first unescaped quote.
            pos++
            val s = StringBuilder()
            while (!isAtEnd) {
                when (val c = nextChar()) {
                    '"' -> return s.toString()
                    '\\' -> appendEscape(s)
                    else -> s.append(c)
                }
            }
            return fail("invalid string")
        }

        private fun appendEscape(s: StringBuilder) {
            if (isAtEnd) {
                fail("invalid string")
            }
            // Only \", \\ and \n are translated. Any other escaped character is consumed and
            // nothing is appended.
            when (nextChar()) {
                '"' -> s.append("\"")
                '\\' -> s.append('\\')
                'n' -> s.append('\n')
            }
        }

        private fun readDictionary(): JsonObject2 {
            pos++
            val map = HashMap<String, Any?>()
            while (!isAtEnd) {
                skipWhitespace()
                if (peekChar() == '}') {
                    pos++
                    return JsonObject2(map)
                }
                // Keys are bare identifiers, not quoted strings, and a repeated key keeps its last
                // value.
                val key = readId()
                skipWhitespace()
                if (isAtEnd || nextChar() != ':') {
                    fail("invalid dictionary")
                }
                map[key] = readValue()
                skipWhitespace()
                // Commas between entries are optional, so "{a:1 b:2}" parses to two entries.
                if (peekChar() == ',') {
                    pos++
                }
            }
            return fail("error parsing dictionary")
        }

        private fun readArray(): JsonArray {
            pos++
            val items = mutableListOf<Any?>()
            while (!isAtEnd) {
                skipWhitespace()
                if (peekChar() == ']') {
                    pos++
                    return JsonArray(items)
                }
                val item = readValue()
                items.add(item)
                skipWhitespace()
                if (peekChar() == ',') {
                    pos++
                }
            }
            fail("error parsing array")
        }

        /**
         * Reads: bool, number, color, or identifier.
         */
        private fun readAtom(): Any {
            val sb = StringBuilder()
            // Collects letters, digits, '-', '.', '#' and '_'; the first other character ends the
            // atom.
            while (!isAtEnd && isIdentifierChar(peekChar())) {
                sb.append(peekChar())
                pos++
            }
            val value = sb.toString()
            if (value.isEmpty()) {
                fail("invalid syntax")
            }
            // The checks run in order: exactly yes or no gives a boolean, a leading '#' gives a
            // color, and a leading digit, '-' or '.' gives a number. Anything else stays an
            // identifier string. So "1a" or a lone "-" fails as an invalid number.
            return when {
                value == "yes" -> true
                value == "no" -> false
                value.startsWith("#") -> parseColor(value)
                isNumberChar(value[0]) -> try {
                    parseNumber(value)
                } catch (e: NumberFormatException) {
                    fail("Invalid number: $value")
                }
                else -> value
            }
        }

        private fun parseColor(value: String): JsonColor {
            val color: Int
            color = when (value.length) {
                // Six hex digits get an opaque alpha byte. With eight, the last two digits become
                // the alpha, so "#11223380" gives 0x80112233. Non-hex digits throw
                // NumberFormatException, which is not turned into a ParseException.
                7 -> 0xFF000000.toInt() or value.substring(1).toLong(16).toInt()
                9 -> (value.substring(7, 9).toLong(16).toInt() shl 24) or
                        value.substring(1, 7).toLong(16).toInt()
                else -> fail("invalid color")
            }
            return JsonColor(color)
        }

        /**
         * Parses a float when the value contains a dot, otherwise an int, or a long when it does not
         * fit into the 32 bits range.
         */
        private fun parseNumber(value: String): Number {
            if (value.contains(".")) {
                // Any dot selects Float. "3000000000" exceeds the Int range and stays a Long,
                // while "42" becomes an Int.
                return java.lang.Float.parseFloat(value)
            }
            val v = java.lang.Long.parseLong(value)
            return if (Integer.MIN_VALUE <= v && Integer.MAX_VALUE >= v) {
                v.toInt()
            } else v
        }

        private fun nextChar(): Char {
            return rawMessage[pos++]
        }

        private fun peekChar(): Char {
            // NUL stands for end of input, so a literal NUL in the text also ends a payload or
            // counts as a missing value.
            return if (isAtEnd) '\u0000' else rawMessage[pos]
        }

        private fun skipWhitespace() {
            while (!isAtEnd) {
                val c = rawMessage[pos]
                // Only spaces and tabs are skipped; line breaks count as content.
                if (c != ' ' && c != '\t') {
                    break
                }
                pos++
            }
        }

        private val isAtEnd: Boolean
            get() = pos == length

        private fun isIdentifierChar(c: Char): Boolean {
            return c in 'a'..'z' || c in 'A'..'Z' || isNumberChar(c) || c == '#' || c == '_'
        }

        private fun isNumberChar(c: Char): Boolean {
            // '-' and '.' count as number characters so that atoms can start with a sign or a
            // decimal point.
            return c in '0'..'9' || INTEGER_CHARS.indexOf(c) != -1
        }

        companion object {

            private const val INTEGER_CHARS = "-."
        }

}
