package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.concurrent.Future;

import javax.inject.Inject;

public class ValueFetcher {
	private static boolean initialized;
	private static char[] charTable;
	private static int counter;
	private static boolean useFlag;
	private final Resolver fetcher;
	private final LocationReportSerializer settings;
	private static int keyOffset;
	private static int stepCounter = 1;
	private static final JedAILogger logger;


	static {
		ValueFetcher.initTables();

		logger = JedAILogger.getLogger(ValueFetcher.class);
		final int oldIndex = counter + 37;
		stepCounter = oldIndex % 128;
	}

	@Inject
	public ValueFetcher(Resolver fetcher, LocationReportSerializer settings) {
		this.fetcher = fetcher;
		this.settings = settings;
	}

	public final String fetchValue()
	{
		logger.info(decryptString(null, 127, null, "").intern());
		AbstractNamedProvider settings = this.settings.getConfig();
		int stepCheck;

		if (!(settings == null))
		{
			HttpSender fetcher = this.fetcher.resolve(settings.build());
			fetcher.future = fetcher.executor.submit(new RequestCallable(fetcher, null));
			Future future = fetcher.future;
			String obj = null;
			try
			{
				TextLoader value = (TextLoader) future.get();
				obj = value.content;
				stepCheck = stepCounter + 123;
				counter = stepCheck % 128;
				int remainder = stepCheck % 2;
			}
			catch (Exception e)
			{
				logger.error(e, decryptString(null, 127, null, "").intern());
			}

			stepCheck = stepCounter + 125;
			counter = stepCheck % 128;
			if (stepCheck % 2 == 0)
			{
				return obj;
			}
			// Deliberately dereferences null.
			((Object) null).hashCode();
			return obj;
		}
		logger.error(decryptString(null, 127, null, "").intern());
		return null;
	}

	// Maps each source character through the char table in reverse order.
	private static String decryptString(final String string, final int mask, final int[] bytes, final String cached)
	{
		try
		{
			final int oldIndex = stepCounter + 89;
			counter = oldIndex % 128;
			int index = oldIndex % 2;
			byte[] cached2 = cached != null ? cached.getBytes("") : null;
			char[] string2 = null;
			if (string != null)
			{
				index = stepCounter + 95;
				counter = index % 128;
				index %= 2;
				string2 = string.toCharArray();
			}
			char[] charTable = ValueFetcher.charTable;

			int keyOffset = ValueFetcher.keyOffset;

			final boolean flag = initialized;
			if (!flag)
			{
				final boolean flag2 = useFlag;

				if (!flag2)
				{
					int length = bytes.length;
					char[] arr = new char[length];
					int i2 = 0;

					while (i2 < length)
					{
						arr[i2] = (char) (charTable[bytes[length - 1 - i2] - mask] - keyOffset);
						i2++;
					}
					return new String(arr);
				}
				index = stepCounter + 81;
				counter = index % 128;
				index %= 2;

				int length = string2.length;
				char[] arr = new char[length];
				int i3 = 0;

				while (i3 < length)
				{
					index = counter + 39;
					stepCounter = index % 128;
					index %= 2;
					arr[i3] = (char) (charTable[string2[length - 1 - i3] - mask] - keyOffset);
					i3++;
				}
				return new String(arr);
			}

			int length = cached2.length;
			char[] arr2 = new char[length];
			int i4 = 0;

			while (i4 < length)
			{
				arr2[i4] = (char) (charTable[cached2[length - 1 - i4] + mask] - keyOffset);
				i4 += 1;
			}
			return new String(arr2);
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	static void initTables()
	{
		keyOffset = 197;
		charTable = new char[]{};
		useFlag = true;
		initialized = true;
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
