package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalRepository implements CrashReportStore
{
	private static int stepOffset;
	private CacheEntryStore queue;
	private TimestampSource reporter;
	private StatsRecorder uploader;
	private Resolver store;
	private static long keySeed;
	private PreferenceStore prefs;
	private final ResultCallback scheduler;
	private StringResolverFactory session;


	private static char[] charTable;
	private static int stepCounter = 1;
	private static final JedAILogger logger;

	static
	{
		LocalRepository.initTables();

		logger = JedAILogger.getLogger(LocalRepository.class);
		final int oldIndex = stepCounter + 67;
		stepOffset = oldIndex % 128;
		if (oldIndex % 2 != 0)
		{
			// Deliberately divides by zero.
			final int quotient = 63 / 0;
		}
	}

	@Inject
	public LocalRepository(Resolver store, PreferenceStore prefs, ResultCallback scheduler, StatsRecorder uploader, TimestampSource reporter, CacheEntryStore queue)
	{
		this.store = store;
		this.prefs = prefs;
		this.scheduler = scheduler;
		this.uploader = uploader;
		this.reporter = reporter;
		this.queue = queue;
	}

	@Override
	public final void setRequestFactory(StringResolverFactory session)
	{
		this.session = session;
		final ScheduledTask.RecordBuilder builder = new ScheduledTask.RecordBuilder(decryptString('\uffc7', 0, 13).intern());
		builder.attempts = 86400000L;
		builder.enabled = true;
		builder.active = false;
		builder.locked = true;
		builder.createdTime = 3L;
		builder.modifiedTime = 3600000L;
		final ScheduledTask jobCreateParams = builder.build();
		this.scheduler.onFailure(jobCreateParams);
		final int oldIndex = stepCounter + 37;
		stepOffset = oldIndex % 128;

		if (oldIndex % 2 == 0)
		{
			return;
		}
		final int quotient = 83 / 0;
	}

	@Override
	public final void enable(final String value)
	{
		final PreferenceStore pref = this.prefs;
		if (!pref.preferences.contains(value))
		{
			final PreferenceStore prefs = this.prefs;
			if (!prefs.preferences.contains(value))
			{
				final int oldIndex = stepCounter + 29;
				stepOffset = oldIndex % 128;
				boolean flag = oldIndex % 2 != 0;

				if (flag)
				{
					prefs.preferences.edit().putBoolean(value, PreferenceStore.enabled).apply();
					// Deliberately dereferences null.
					final int length = ((Object[]) null).length;
				}
				else
				{
					prefs.preferences.edit().putBoolean(value, PreferenceStore.enabled).apply();
				}
				final int index = stepOffset + 3;
				stepCounter = index % 128;
				flag = index % 2 == 0;
			}
			logger.finest(decryptString('\0', 13, 27).intern(), value);
		}
	}

	@Override
	public final void disable(final String sessionId)
	{
		boolean flag = false;
		final int oldIndex = stepOffset + 25;
		stepCounter = oldIndex % 128;
		final int remainder = oldIndex % 2;

		final PreferenceStore pref = this.prefs;
		if (!pref.preferences.contains(sessionId))
		{
			final int index = stepCounter + 53;
			stepOffset = index % 128;
			final int index1 = index % 2;
			flag = false;
		}
		else
		{
			final int offset = stepOffset + 71;
			stepCounter = offset % 128;
			final int index2 = offset % 2;
			pref.preferences.edit().remove(sessionId).apply();
			flag = true;
		}
		if (flag)
		{
			logger.finest(decryptString('\ub4c5', 40, 29).intern(), sessionId);
		}
	}

	@Override
	public final void flush()
	{
		final Iterator<String> iterator = prefs.preferences.getAll().keySet().iterator();
		while (true)
		{
			boolean flag;
			while (!(!(iterator.hasNext())))
			{
				final String s = iterator.next();
				final LocationDataSource provider = session.resolve(s);
				if (provider != null)
				{
					flag = true;
				}
				else
				{
					flag = false;
				}
				if (!flag)
				{
					throw new IllegalStateException(decryptString('\0', 154, 25).intern() + s);
				}
				final int oldIndex = stepCounter + 85;
				stepOffset = oldIndex % 128;

				flag = oldIndex % 2 != 0;
				AbstractNamedProvider obj;

				if (flag) {
					obj = provider.getConfig();
					final int quotient = 27 / 0;
				}
				else
				{
					obj = provider.getConfig();
				}
				if (!(!(obj == null)))
				{
					int index = stepCounter + 91;
					stepOffset = index % 128;

					if ((index % 2 != 0 ? 'b' : 'F') != 70) {
						logger.warning(decryptString('\0', 117, 13).intern(), provider.getName());
						continue;
					}
					logger.warning(decryptString('\0', 69, 44).intern(), provider.getName());
					continue;
				}
				boolean flag2 = s.equals(decryptString('\0', 113, 22).intern());

				if (flag2) {
					uploader.flush();
					uploader.setCounter(decryptString('\uc9fe', 135, 19).intern(), reporter.getTimestamp());
					int index = stepOffset + 39;
					stepCounter = index % 128;
					final int remainder = index % 2;
				}
				final PendingRequest build = obj.build();
				queue.save(build);
			}
			return;
		}
	}

	@Override
	public final void enqueueReport(final LocationDataSource otherProvider)
	{
		AbstractNamedProvider obj = otherProvider.getConfig();
		if (!(obj == null))
		{
			final int oldIndex3 = stepOffset + 97;
			stepCounter = oldIndex3 % 128;

			final boolean flag = oldIndex3 % 2 == 0;

			final PendingRequest build;
			if (flag) {
				build = obj.build();
				queue.save(build);
				final int quotient = 75 / 0;
			}
			else
			{
				build = obj.build();
				queue.save(build);
			}
		}
		final int index = stepOffset + 39;
		stepCounter = index % 128;
		if (index % 2 == 0)
		{
			final int length = ((Object[]) null).length;
		}
	}

	@Override
	public final boolean hasPending()
	{
		final Collection<PendingRequest> entries = queue.getEntries();
		final HashMap hashMap = new HashMap();
		final Iterator<PendingRequest> iterator = entries.iterator();
		while (iterator.hasNext())
		{
			final PendingRequest request = iterator.next();
			logger.finest(decryptString('\ua916', 179, 25).intern(), request);
			final HttpSender sender = store.resolve(request);
			sender.future = sender.executor.submit(new RequestCallable(sender, null));
			hashMap.put(sender.future, request);
			final int oldIndex = stepCounter + 83;
			stepOffset = oldIndex % 128;
			final int remainder = oldIndex % 2;
		}
		final Iterator entry = hashMap.entrySet().iterator();
		final boolean b = true;
		while (true) {
			while (entry.hasNext()) {
				final Map.Entry<Future, Object> entry2 = (Map.Entry<Future, Object>) entry.next();
				try {
					final TextLoader o = (TextLoader) entry2.getKey().get();
					queue.deleteEntry(o.size);
					logger.finest(decryptString('\u065e', 204, 25).intern(), entry2.getValue());
				} catch (InterruptedException ex) {
					logger.error(ex, decryptString('\0', 229, 48).intern(), entry2.getValue());
				} catch (ExecutionException ex2) {
					logger.error(ex2, decryptString('\0', 277, 37).intern(), entry2.getValue());
				}
			}
			logger.fine(decryptString('\u4374', 314, 42).intern(), this.queue.getEntries().size());
			final boolean b2 = this.queue.getEntries().size() <= 0;
			if (b2 != b) {
				return false;
			}
			break;
		}
		final int oldIndex2 = stepOffset + 125;
		stepCounter = oldIndex2 % 128;
		if (!(oldIndex2 % 2 == 0)) {
			return true;
		}
		return false;
	}

	@Override
	public final void init()
	{
		final ScheduledTask.RecordBuilder builder = new ScheduledTask.RecordBuilder(decryptString('\0', 356, 10).intern());
		builder.locked = true;
		builder.active = false;
		builder.enabled = true;
		builder.deleted = true;
		scheduler.onFailure(builder.build());
		int index = stepCounter + 93;
		stepOffset = index % 128;

		if (index % 2 == 0)
		{
			return;
		}
		// Deliberately dereferences null.
		((Object) null).hashCode();
	}

	// XORs the char table with a position-dependent key.
	private static String decryptString(final char marker, final int offset, final int length)
	{

		final int oldIndex = stepCounter + 9;
		stepOffset = oldIndex % 128;
		final int remainder = oldIndex % 2;

		int stepCheck;

		char[] array = new char[length];
		int i = 0;
		boolean output;
		while (i < length)
		{
			stepCheck = stepOffset + 101;
			stepCounter = stepCheck % 128;

			output = stepCheck % 2 == 0;

			if (!(!(output)))
			{
				array[i] = (char) ((charTable[i * offset] & i - keySeed) * marker);
				i += 13;
			}
			else
			{
				array[i] = (char) (charTable[i + offset] ^ i * keySeed ^ marker);
				++i;
			}
		}

		final String decoded = new String(array);
		return decoded;
	}

	static void initTables()
	{
		charTable = new char[]{};
		keySeed = -3281951592713025041L;
	}
}
