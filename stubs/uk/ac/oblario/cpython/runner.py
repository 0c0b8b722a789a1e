# Stand-in for the host application's CPython bridge: runs one script's run(...) on the call that
# AbstractDiamondCPythonScriptOperation writes to stdin, and writes the reply, or Python's error,
# to stdout. What the script prints is sent back as the log.
import contextlib, io, json, sys, traceback
import numpy as np

call = json.load(sys.stdin)
log = io.StringIO()
try:
    with contextlib.redirect_stdout(log):
        script = {}
        exec(compile(call["script"], call["name"], "exec"), script)
        args = {k: np.asarray(v) if isinstance(v, list) else v for k, v in call["args"].items()}
        result = script["run"](**args)
    reply = {"result": {k: v.tolist() if isinstance(v, (np.ndarray, np.generic)) else v
                        for k, v in result.items()}}
except Exception as e:
    reply = {"error": traceback.format_exception_only(type(e), e)[-1].strip()}
reply["log"] = log.getvalue()
json.dump(reply, sys.stdout)
