#!/usr/bin/env python3
"""Stand-in for the plant's WIP server, which can't be had here: a small working replacement of the
one call the app makes, POST /api/PDA/MoveInWIPLocation with {"lotNo", "location", "userId"}.

It records each lot's location (the last move wins), prints the move and answers
{"status": 0, "message": ...}; a body without one of the fields gets status 1 naming it.
Run: python3 stubs/move_in_server.py [port]   (default 8080; then set http://127.0.0.1:PORT as API URL)
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

locations = {}  # lot number -> location


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path.rstrip("/") != "/api/PDA/MoveInWIPLocation":
            self.send_error(404)
            return
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        except ValueError:
            self.send_error(400, "body is not JSON")
            return
        missing = [k for k in ("lotNo", "location", "userId") if not str(body.get(k) or "").strip()]
        if missing:
            answer = {"status": 1, "message": "missing " + missing[0]}
        else:
            before = locations.get(body["lotNo"], "-")
            locations[body["lotNo"]] = body["location"]
            print(f"move: lot {body['lotNo']} {before} -> {body['location']} by {body['userId']}", flush=True)
            answer = {"status": 0, "message": f"lot {body['lotNo']} moved into {body['location']}"}
        data = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print(f"move-in server on http://127.0.0.1:{port}", flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
