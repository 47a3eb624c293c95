package se.pelnetra.bowhub;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

public class MetricsReporter {
	/**
	 * Decoded string constants
	 */
	private static final String[] strings;

	private static final String URL;

	public static final String serviceName;
	/**
	 * The scheduler which handles sending the metrics every 30 minutes
	 */
	private static final ScheduledExecutorService scheduler;

	static {
		String[] decoded = new String[29];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '!';
		int offset = -1;
		outer:
		while (true) {
			offset++;
			String chunk = data.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				String value = decode(prepare(chunk));
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((offset += chunkLength) < dataLength) {
							chunkLength = data.charAt(offset);
							break;
						}
						break outer;
					default:
						decoded[count++] = value;
						if ((offset += chunkLength) < dataLength) {
							chunkLength = data.charAt(offset);
							continue outer;
						}
						// Continue with the second block of encoded data
						data = "";
						dataLength = "".length();
						chunkLength = '\u0002';
						offset = -1;
						break;
				}
				offset++;
				chunk = data.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
		strings = decoded;
		URL = strings[20];
		serviceName = strings[25];
		scheduler = Executors.newScheduledThreadPool(1, runnable -> new Thread(runnable, strings[21]));
	}

	/**
	 * The platform formatted into the submission address
	 */
	private final String platform;
	/**
	 * The server's UUID added to the payload
	 */
	private final String serverUuid;
	/**
	 * The plugin's id added to the plugin's data
	 */
	private final int pluginId;
	/**
	 * A handler which adds the server's data to the payload
	 */
	private final Consumer<PayloadBuilder> serverDataAppender;
	/**
	 * A handler which adds the plugin's data to the nested payload
	 */
	private final Consumer<PayloadBuilder> pluginDataAppender;
	/**
	 * Runs the submission task; when null the task is run directly
	 */
	private final Consumer<Runnable> sendHandler;
	/**
	 * When this returns false the scheduled task will be stopped
	 */
	private final Supplier<Boolean> enabledSupplier;
	/**
	 * Logs errors
	 */
	private final BiConsumer<String, Throwable> errorLogger;
	/**
	 * Logs debug information
	 */
	private final Consumer<String> debugLogger;
	/**
	 * Toggles error logs
	 */
	private final boolean logErrors;
	/**
	 * Toggles http requests being logged
	 */
	private final boolean logRequests;
	/**
	 * Toggles http responses being logged
	 */
	private final boolean logResponses;

	/**
	 * A set of records to collect values from
	 */
	private final Set<MetricSource> records = new HashSet<>();

	/**
	 * Enables the automatic scheduling of the collection and submission of data
	 */
	private final boolean autoSubmit;

	public MetricsReporter(String platform, String serverUuid,
						   int pluginId,
						   boolean autoSubmit,
						   Consumer<PayloadBuilder> serverDataAppender,
						   Consumer<PayloadBuilder> pluginDataAppender,
						   Consumer<Runnable> sendHandler,
						   Supplier<Boolean> enabledSupplier,
						   BiConsumer<String, Throwable> errorLogger,
						   Consumer<String> debugLogger,
						   boolean logErrors,
						   boolean logRequests,
						   boolean logResponses) {
		// Assign fields
		this.platform = platform;
		this.serverUuid = serverUuid;
		this.pluginId = pluginId;
		this.autoSubmit = autoSubmit;
		this.serverDataAppender = serverDataAppender;
		this.pluginDataAppender = pluginDataAppender;
		this.sendHandler = sendHandler;
		this.enabledSupplier = enabledSupplier;
		this.errorLogger = errorLogger;
		this.debugLogger = debugLogger;
		this.logErrors = logErrors;
		this.logRequests = logRequests;
		this.logResponses = logResponses;

		// Check the runtime environment
		checkEnvironment();

		// Schedule submissions
		if (autoSubmit) scheduleSubmissions();
	}

	/**
	 * Adds a source to collect metrics from
	 * @param object The object to gather metrics from
	 */
	public void addRecord(MetricSource object) {
		records.add(object);
	}

	/**
	 * Schedule tasks to collect and submit data every 30 minutes
	 */
	private void scheduleSubmissions() {
		// Send once in 3 to 6 minutes, then every 30 minutes
		final Runnable submit = () -> {
			// Stop if automatic submission or the service is disabled
			if (!autoSubmit || !enabledSupplier.get()) {
				scheduler.shutdown();
				return;
			}

			// Submit
			if (sendHandler != null) sendHandler.accept(this::submitData);
			else submitData();
		};
		final long delay = (long) (3 * 60 * 1000 + (Math.random() * 3 * 60 * 1000));
		final long interval = 30 * 60 * 1000;
		final long intervalDelay = delay + (long) (Math.random() * 30 * 60 * 1000);
		scheduler.schedule(submit, delay, TimeUnit.MILLISECONDS);
		scheduler.scheduleAtFixedRate(submit, intervalDelay, interval, TimeUnit.MILLISECONDS);
	}

	/**
	 * Gather data, generates a payload and sends it
	 */
	private void submitData() {
		final PayloadBuilder payload = new PayloadBuilder();
		final PayloadBuilder pluginData = new PayloadBuilder();
		// Add user defined data
		serverDataAppender.accept(payload);
		pluginDataAppender.accept(pluginData);

		// Add metrics data
		final Payload[] array = records
				.stream()
				.map(e -> e.generate(errorLogger, logErrors))
				.filter(Objects::nonNull)
				.toArray(Payload[]::new);
		pluginData.addInt(strings[27], pluginId);
		pluginData.addPayloads(strings[11], array);
		payload.addPayload(strings[14], pluginData.build());

		// Add the server's UUID
		payload.addString(strings[23], serverUuid);
		payload.addString(strings[5], strings[4]);

		final Payload result = payload.build();
		// Send the data
		scheduler.execute(() -> {
			try {
				send(result);
			} catch (Exception e) {
				if (logErrors) errorLogger.accept(strings[24], e);
			}
		});
	}

	/**
	 * Sends the data to the defined endpoint
	 * @param data Collected data
	 * @throws Exception If the request fails
	 */
	private void send(Payload data) throws Exception {
		if (logRequests) {
			debugLogger.accept(strings[6] + data.toString());
		}

		// Send the data
		final String requestURL = String.format(strings[0], platform);
		final URL url = new URL(requestURL);
		final HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

		// Compress the data
		byte[] compressedData = gzip(data.toString());

		// Add headers
		connection.setRequestMethod(strings[28]);
		connection.addRequestProperty(strings[10], strings[17]);
		connection.addRequestProperty(strings[1], strings[2]);
		connection.addRequestProperty(strings[19], strings[12]);
		connection.addRequestProperty(strings[9], String.valueOf(compressedData.length));
		connection.setRequestProperty(strings[8], strings[26]);
		connection.setRequestProperty(strings[18], strings[7]);
		connection.setDoOutput(true);

		// Write data
		try (final DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream())) {
			outputStream.write(compressedData);
		}

		final StringBuilder builder = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
			String line;
			while ((line = reader.readLine()) != null) builder.append(line);
		}

		if (logResponses) {
			debugLogger.accept(strings[13] + builder.toString());
		}
	}

	/**
	 * Checks system properties and the package name of this class
	 * @throws IllegalStateException If the check fails
	 */
	private void checkEnvironment() {
		if (System.getProperty(strings[16]) == null || !System.getProperty(strings[3]).equals(strings[15])) {
			final String pkg1 = new String(new byte[]{});
			final String pkg2 = new String(new byte[]{});
			if (MetricsReporter.class
					.getPackage()
					.getName()
					.startsWith(pkg1) || MetricsReporter.class.getPackage()
					.getName()
					.startsWith(pkg2))
				throw new IllegalStateException(strings[22]);
		}
	}

	/**
	 * Compresses data with GZIP
	 * @param data Data to compress
	 * @return The GZIP compressed version
	 */
	private static byte[] gzip(String data) throws IOException {
		if (data == null) return null;
		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
			gzipOutputStream.write(data.getBytes(StandardCharsets.UTF_8));
		}

		return outputStream.toByteArray();
	}

	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x4d;
		}
		return chars;
	}

	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 44;
					break;
				case 1:
					key = 31;
					break;
				case 2:
					key = 87;
					break;
				case 3:
					key = 118;
					break;
				case 4:
					key = 122;
					break;
				case 5:
					key = 17;
					break;
				default:
					key = 77;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
