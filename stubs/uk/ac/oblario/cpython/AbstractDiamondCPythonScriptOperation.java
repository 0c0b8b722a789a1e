/*
 * Stand-in for the host application's CPython bridge, which no registry serves: a small working
 * replacement that runs the model's script in a Python 3 process (the executable is the system
 * property python.executable, python3 by default) through runner.py beside this file.
 */
package uk.ac.oblario.cpython;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.dawnsci.analysis.api.processing.OperationData;
import org.eclipse.dawnsci.analysis.api.processing.OperationException;
import org.eclipse.dawnsci.analysis.api.processing.model.OperationModelField;
import org.eclipse.january.MetadataException;
import org.eclipse.january.dataset.Dataset;
import org.eclipse.january.dataset.DatasetFactory;
import org.eclipse.january.dataset.IDataset;
import org.eclipse.january.metadata.AxesMetadata;
import org.eclipse.january.metadata.MetadataFactory;

import com.google.gson.Gson;

import uk.ac.oblario.scisoft.analysis.processing.python.OperationToPythonUtils;

/**
 * An operation that hands its input to the run(...) function of its model's script. The script
 * returns a dict: "data" and "xaxis" make the result, and every entry reaches
 * postValidateProcessing, lists as datasets.
 */
public abstract class AbstractDiamondCPythonScriptOperation<T extends AbstractDiamondCPythonScriptModel> {

	private static final Gson GSON = new Gson();

	protected T model;

	public abstract String getId();

	public void setModel(T model) {
		this.model = model;
	}

	public OperationData execute(IDataset input) {
		String script = model.getBundleName().replace('.', '/') + "/" + model.getScriptName();
		Map<String, Object> call = new HashMap<>();
		call.put("name", script);
		call.put("script", readResource(script));
		call.put("args", packInput(input));

		Map<?, ?> reply = runPython(GSON.toJson(call));
		if (reply.containsKey("error"))
			throw new OperationException(this, (String) reply.get("error"));

		Map<String, Object> output = new HashMap<>();
		((Map<?, ?>) reply.get("result")).forEach((k, v) ->
			output.put((String) k, v instanceof List ? DatasetFactory.createFromObject(v) : v));
		Dataset data = (Dataset) output.get("data");
		try {
			AxesMetadata axm = MetadataFactory.createMetadata(AxesMetadata.class, 1);
			axm.setAxis(0, (Dataset) output.get("xaxis"));
			data.addMetadata(axm);
		} catch (MetadataException e) {
			throw new OperationException(this, e);
		}
		OperationData od = new OperationData(data);
		od.setLog((String) reply.get("log"));
		return postValidateProcessing(input, output, od);
	}

	/**
	 * Packs the spectrum, its metadata and every model field marked with OperationModelField,
	 * under the field's name (an enum as its name).
	 */
	protected Map<String, Object> packInput(IDataset input) {
		Map<String, Object> rv = OperationToPythonUtils.packXY(input);
		OperationToDiamondCPythonUtils.packCurrentMetadata(input, rv);
		try {
			for (Class<?> c = model.getClass(); c != null; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (!field.isAnnotationPresent(OperationModelField.class))
						continue;
					field.setAccessible(true);
					Object value = field.get(model);
					rv.put(field.getName(), value instanceof Enum ? ((Enum<?>) value).name() : value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new OperationException(this, e);
		}
		return rv;
	}

	protected OperationData postValidateProcessing(IDataset input, Map<String, Object> output, OperationData od) {
		return od;
	}

	private String readResource(String path) {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				throw new OperationException(this, "Script not found: " + path);
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new OperationException(this, e);
		}
	}

	private Map<?, ?> runPython(String call) {
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("python.executable", "python3"), "-c",
				readResource("uk/ac/oblario/cpython/runner.py"));
		pb.redirectError(ProcessBuilder.Redirect.INHERIT);
		try {
			Process python = pb.start();
			try (OutputStream in = python.getOutputStream()) {
				in.write(call.getBytes(StandardCharsets.UTF_8));
			}
			String reply = new String(python.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			if (python.waitFor() != 0 || reply.isEmpty())
				throw new OperationException(this, "Python ended without a reply, exit code " + python.exitValue());
			return GSON.fromJson(reply, Map.class);
		} catch (IOException e) {
			throw new OperationException(this, e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new OperationException(this, e);
		}
	}
}
