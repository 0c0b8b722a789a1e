"""
Normalisation with Larch's pre_edge. pre1, pre2, norm1 and norm2 arrive as absolute energies and
are passed as offsets from the E0 found here; an absent one keeps Larch's default.
"""
from larch import Group
from larch.xafs import find_e0, pre_edge


def run(data, xaxis, nnorm, nvict, make_flat, **kwargs):
    e0 = find_e0(xaxis, data)
    edges = {key: kwargs[key] - e0 for key in ("pre1", "pre2", "norm1", "norm2") if key in kwargs}
    group = Group()
    pre_edge(xaxis, data, group=group, e0=e0, nnorm=nnorm, nvict=nvict, make_flat=make_flat, **edges)
    # Larch's flat is the normalised spectrum itself unless make_flat is set.
    return {"data": group.flat, "xaxis": xaxis, "pre_edge": group.pre_edge, "post_edge": group.post_edge,
            "edge": group.e0, "edge_step": group.edge_step}
